/*
 * A titled screen with nothing else in it: toThis starts it from any Context, and getTitleText
 * gives TitleActivity the title_my_course string.
 */
package com.bellanix.agentliveapp.project.video.activity;

import android.content.Context;
import android.content.Intent;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.TitleActivity;

public class MyCourseActivity extends TitleActivity {

    public static void toThis(Context context) {
        context.startActivity(new Intent(context, MyCourseActivity.class));
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.title_my_course);
    }
}
