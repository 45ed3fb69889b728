/*
 * A titled screen for one of the user's question lists, opened by toThis with the list's kind,
 * which picks the title.
 */
package com.bellanix.agentliveapp.project.exam.activity;

import android.content.Context;
import android.content.Intent;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.TitleActivity;

/**
 * The user's question lists: 1 collected, 3 wrong, 4 notes, 5 often wrong.
 */
public class NoteErrorCollectActivity extends TitleActivity {

    public static void toThis(Context context, int type) {
        context.startActivity(new Intent(context, NoteErrorCollectActivity.class).putExtra("INTENT_EXTRA_TYPE", type));
    }

    @Override
    protected String getTitleText() {
        // Kinds 3, 4 and 5 have their own titles; every other value, including the default 1 for a
        // missing extra, shows the collect title.
        switch (getIntent().getIntExtra("INTENT_EXTRA_TYPE", 1)) {
            case 3:
                return getString(R.string.title_error);
            case 4:
                return getString(R.string.title_note);
            case 5:
                return getString(R.string.title_easy_error);
            default:
                return getString(R.string.title_collect);
        }
    }
}
