/*
 * A titled screen for one kind of exam, opened by toThis with the kind as an int.
 */
package com.bellanix.agentliveapp.project.exam.activity;

import android.content.Context;
import android.content.Intent;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.TitleActivity;

/**
 * The exams of one kind: 1 simulated, 2 past papers, 3 random, 4 predicted.
 */
public class ExamActivity extends TitleActivity {

    public static void toThis(Context context, int type) {
        context.startActivity(new Intent(context, ExamActivity.class).putExtra("INTENT_EXTRA_TYPE", type));
    }

    @Override
    protected String getTitleText() {
        // Kind 1 reads index 0 of exam_titles and kind 4 reads index 3; a missing extra defaults
        // to 1.
        return getResources().getStringArray(R.array.exam_titles)[getIntent().getIntExtra("INTENT_EXTRA_TYPE", 1) - 1];
    }
}
