/*
 * Steps through a list of questions one at a time, showing each one's position, title and lettered
 * options. The caller posts the list to EventBus as a sticky event before starting the screen,
 * while mode, config and start index ride in the intent. The previous and next buttons shift
 * mDoNum, and showQuestion pulls it back into range before each redraw. In practice mode every
 * pause overwrites the saved NearlyExamEntity, so reopening can resume from the last question
 * shown.
 */
package com.bellanix.agentliveapp.project.exam.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.TitleActivity;
import com.bellanix.agentliveapp.project.model.normal.ExamBean;
import com.bellanix.agentliveapp.project.model.normal.ExamIntentConfigBean;
import com.bellanix.agentliveapp.project.model.normal.NearlyExamEntity;
import com.bellanix.agentliveapp.utils.SPOutlineUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows the questions its caller posted (sticky ArrayList of ExamBean) one at a time. In practice
 * mode (0) leaving the screen keeps where the user stood under SP_NEARLY_DO; exam mode is 11.
 */
public class DoExamActivity extends TitleActivity {
    public static final int MODE_PRACTICE = 0;
    ArrayList<ExamBean> mQuestions = new ArrayList<>();
    ExamIntentConfigBean mConfigBean;
    int mMode;
    int mDoNum;
    TextView tvExamNum;
    TextView tvExamTitle;
    TextView tvExamOptions;

    public static void toThis(Context context, int type, int mode, ExamIntentConfigBean configBean) {
        toThis(context, type, mode, configBean, 0);
    }

    public static void toThis(Context context, int type, int mode, ExamIntentConfigBean configBean, int doNum) {
        Intent intent = new Intent(context, DoExamActivity.class);
        intent.putExtra("INTENT_EXTRA_TYPE", type);
        intent.putExtra("INTENT_EXTRA_MODE", mode);
        intent.putExtra("INTENT_EXTRA_ENTITY", configBean);
        intent.putExtra("INTENT_EXTRA_DO_NUM", doNum);
        context.startActivity(intent);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_do_exam;
    }

    @Override
    protected String getTitleText() {
        return mConfigBean != null ? mConfigBean.sectionName : "";
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView() {
        // Read before super.initView because getTitleText uses mConfigBean and returns an empty
        // title while it is still null.
        mMode = getIntent().getIntExtra("INTENT_EXTRA_MODE", MODE_PRACTICE);
        mConfigBean = (ExamIntentConfigBean) getIntent().getSerializableExtra("INTENT_EXTRA_ENTITY");
        mDoNum = getIntent().getIntExtra("INTENT_EXTRA_DO_NUM", 0);
        // Takes whatever ArrayList was last posted sticky and treats it as ExamBean items; the
        // event is not removed here. With none, the list stays empty and showQuestion shows no
        // data.
        ArrayList<ExamBean> questions = EventBus.getDefault().getStickyEvent(ArrayList.class);
        if (questions != null) {
            mQuestions = questions;
        }
        super.initView();
        tvExamNum = findViewById(R.id.tv_exam_num);
        tvExamTitle = findViewById(R.id.tv_exam_title);
        tvExamOptions = findViewById(R.id.tv_exam_options);
        findViewById(R.id.tv_previous).setOnClickListener(this);
        findViewById(R.id.tv_next).setOnClickListener(this);
        showQuestion();
    }

    private void showQuestion() {
        if (mQuestions.isEmpty()) {
            showNotData();
            return;
        }
        // Clamps into range, so the buttons stop at the ends: with 5 questions, 7 becomes 4 and -1
        // becomes 0.
        mDoNum = Math.max(0, Math.min(mDoNum, mQuestions.size() - 1));
        ExamBean question = mQuestions.get(mDoNum);
        // Shown 1-based, e.g. index 2 of 10 reads 3/10.
        tvExamNum.setText((mDoNum + 1) + "/" + mQuestions.size());
        tvExamTitle.setText(question.examTitle);
        StringBuilder options = new StringBuilder();
        if (question.optionList != null) {
            for (int i = 0; i < question.optionList.size(); i++) {
                // Letters follow the index: 0 is A, 2 is C.
                options.append((char) ('A' + i)).append(". ").append(question.optionList.get(i)).append('\n');
            }
        }
        // trim drops the newline left after the last option.
        tvExamOptions.setText(options.toString().trim());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_previous:
                mDoNum--;
                showQuestion();
                break;
            case R.id.tv_next:
                mDoNum++;
                showQuestion();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Skips empty lists so no entry without questions is saved; mDoNum here was already
        // clamped by the last showQuestion.
        if (mMode == MODE_PRACTICE && !mQuestions.isEmpty()) {
            SPOutlineUtils.saveObject(mContext, "SP_NEARLY_DO", new NearlyExamEntity(mDoNum, mQuestions.size(), mConfigBean, mQuestions));
        }
    }
}
