/*
 * A titled screen for chapters and sections that only gives TitleActivity its title string.
 */
package com.bellanix.agentliveapp.project.exam.activity;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.TitleActivity;

public class ChapterAndSectionActivity extends TitleActivity {

    @Override
    protected String getTitleText() {
        return getString(R.string.title_chapter_section);
    }
}
