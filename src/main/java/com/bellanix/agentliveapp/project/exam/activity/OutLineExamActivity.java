/*
 * A titled screen for the outline exam; toThis starts it with no extras, and getTitleText hands
 * TitleActivity a fixed string resource.
 */
package com.bellanix.agentliveapp.project.exam.activity;

import android.content.Context;
import android.content.Intent;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.TitleActivity;

public class OutLineExamActivity extends TitleActivity {

    public static void toThis(Context context) {
        context.startActivity(new Intent(context, OutLineExamActivity.class));
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.title_outline_exam);
    }
}
