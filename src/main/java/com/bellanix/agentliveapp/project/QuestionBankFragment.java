/*
 * Backs the question bank tab. Each time the tab is resumed it shows the chosen course type,
 * reloads the most recent practice session from local storage to show progress and a continue or
 * start button, and asks the server for the user's over-bought course types, which it saves as a
 * comma-joined string. Clicks lead to the course-type, exam, chapter, daily-test and note, error
 * or collection screens. Most of these screens are gated first on whether the user is a trial user
 * (a non-empty getAudName()) and then on whether the user is logged in. mNearlyExam is the state
 * shared by onResume, which loads it, and the continue button, which acts on whatever was loaded
 * at the last resume.
 */
package com.bellanix.agentliveapp.project;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellanix.agentliveapp.AgentLiveApplication;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseFragment;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.http.KalleHttpRequest;
import com.bellanix.agentliveapp.http.OnResponseListener;
import com.bellanix.agentliveapp.project.common.activity.SelectCourseTypeActivity;
import com.bellanix.agentliveapp.project.exam.activity.ChapterAndSectionActivity;
import com.bellanix.agentliveapp.project.exam.activity.DoExamActivity;
import com.bellanix.agentliveapp.project.exam.activity.ExamActivity;
import com.bellanix.agentliveapp.project.exam.activity.NoteErrorCollectActivity;
import com.bellanix.agentliveapp.project.exam.activity.OneDayTestActivity;
import com.bellanix.agentliveapp.project.model.normal.NearlyExamEntity;
import com.bellanix.agentliveapp.project.model.request.RequestGetOverBuyCourseTypeBean;
import com.bellanix.agentliveapp.project.model.response.ResponseGetOverBuyCourseTypeBean;
import com.bellanix.agentliveapp.utils.SPOutlineUtils;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.bellanix.agentliveapp.utils.ToastUtils;
import com.bellanix.agentliveapp.utils.UserUtils;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

public class QuestionBankFragment extends BaseFragment {
    @BindView(R.id.title_root)
    RelativeLayout titleRoot;
    @BindView(R.id.title_tv_left)
    TextView titleTvLeft;
    @BindView(R.id.tv_nearly_done)
    TextView tvNearlyDone;
    @BindView(R.id.tv_nearly_title)
    TextView tvNearlyTitle;
    @BindView(R.id.tv_continue_do)
    TextView tvContinueDo;
    @BindView(R.id.tv_week_do_num)
    TextView tvWeekDoNum;
    @BindView(R.id.tv_today_num)
    TextView tvTodayNum;
    @BindView(R.id.ll_do_record)
    LinearLayout llDoRecord;
    /**
     * The last saved practice session, read from "SP_NEARLY_DO". When it is null, both the
     * progress header and the continue button switch to the fresh-start path.
     */
    NearlyExamEntity mNearlyExam;
    /**
     * Passed with every request this fragment sends, so all of them carry this class's simple name
     * as one shared tag.
     */
    public static final String cancelTag = QuestionBankFragment.class.getSimpleName();

    @Override
    public void initContentView(View viewContent) {
        // Pushes the title bar down by the status bar height so it is not drawn under the status
        // bar. The cast only holds while title_root sits inside a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleRoot.getLayoutParams();
        params.topMargin = StatusBarUtil.getStatusBarHeight(mContext);
        titleRoot.setLayoutParams(params);
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_question_bank;
    }

    @Override
    public void onResume() {
        super.onResume();
        setCourseTypeName();
        // This is read again on every resume, not once, so a session that was advanced or saved
        // elsewhere shows up when the user returns to this tab.
        mNearlyExam = (NearlyExamEntity) SPOutlineUtils.readObject(mContext, "SP_NEARLY_DO", null);
        if (mNearlyExam != null) {
            // doNum is shown plus one. For example, doNum 4 and totalNum 20 display as 5/20, while
            // the unchanged doNum 4 is what the continue button hands to DoExamActivity.
            tvNearlyDone.setText("做题占比：" + (mNearlyExam.doNum + 1) + "/" + mNearlyExam.totalNum);
            // When configBean is null, the title is not touched and keeps whatever text it last
            // had.
            if (mNearlyExam.configBean != null) {
                tvNearlyTitle.setText(mNearlyExam.configBean.chapterName + ">" + mNearlyExam.configBean.sectionName);
            }
            tvContinueDo.setText("继续做题");
        } else {
            tvNearlyDone.setText("做题占比：0/0");
            tvNearlyTitle.setText("未做题");
            tvContinueDo.setText("开始做题");
        }
        // This runs on every resume, but a request is only sent when a user id is stored.
        requestOverBuyCourseType();
        // The record area is shown only to logged-in users. This uses the no-argument isLogin,
        // while the click handlers use the overload that takes a context.
        llDoRecord.setVisibility(UserUtils.isLogin() ? View.VISIBLE : View.GONE);
    }

    private void setCourseTypeName() {
        // A missing or empty stored name falls back to the "select major" prompt.
        String courseTypeName = SPUtils.getInstance("SP_NAME_APP").getString("SP_COURSETYPENAME");
        if (!TextUtils.isEmpty(courseTypeName)) {
            titleTvLeft.setText(courseTypeName);
        } else {
            titleTvLeft.setText("选择专业");
        }
    }

    /**
     * One handler serves all twelve views. Apart from the course-type and continue buttons, each
     * case checks the trial-user state before the login state, and a logged-out user who is not on
     * trial only gets a login toast.
     */
    @OnClick({R.id.title_tv_left, R.id.tv_collect, R.id.tv_chapter_section_test,
            R.id.tv_simulate_exam, R.id.tv_real_exam, R.id.tv_random_exam,
            R.id.ll_guess_exam, R.id.ll_oneday_test, R.id.tv_easy_error, R.id.tv_error
            , R.id.tv_note, R.id.tv_continue_do})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_tv_left:
                // The course-type screen opens with no trial or login check, and 1 is passed as
                // its int argument.
                SelectCourseTypeActivity.toThis(mContext, 1);
                break;
            case R.id.tv_collect: {
                // Trial users get a toast saying collections are not supported. The return leaves
                // the handler at once, which here has the same effect as the break.
                if (!TextUtils.isEmpty(((AgentLiveApplication) getActivity().getApplication()).getAudName())) {
                    ToastUtils.ToastShort(mContext, "试听用户暂不支持查看收藏");
                    return;
                } else {
                    if (UserUtils.isLogin(mContext)) {
                        //收藏
                        NoteErrorCollectActivity.toThis(mContext, 1);
                    } else {
                        ToastUtils.ToastShort(mContext, "您还未登陆请先登陆");
                    }
                }
            }
            break;
            case R.id.tv_chapter_section_test: {
                // Chapter tests are open to trial users and to logged-in users alike, so both
                // branches start the same activity.
                if (!TextUtils.isEmpty(((AgentLiveApplication) getActivity().getApplication()).getAudName())) {
                    Intent intent = new Intent(mContext, ChapterAndSectionActivity.class);
                    startActivity(intent);
                } else {
                    if (UserUtils.isLogin(mContext)) {
                        Intent intent = new Intent(mContext, ChapterAndSectionActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtils.ToastShort(mContext, "您还未登陆请先登陆");
                    }
                }
            }
            break;
            case R.id.tv_simulate_exam: {
                if (!TextUtils.isEmpty(((AgentLiveApplication) getActivity().getApplication()).getAudName())) {
                    // The int chosen for ExamActivity picks the mode: 1 here for simulated exams,
                    // 2 for real exams, 3 for random and 4 for guess. All four follow the same
                    // admission rule as the chapter test.
                    ExamActivity.toThis(mContext, 1);

                } else {
                    if (UserUtils.isLogin(mContext)) {
                        ExamActivity.toThis(mContext, 1);
                    } else {
                        ToastUtils.ToastShort(mContext, "您还未登陆请先登陆");
                    }
                }
            }
            break;
            case R.id.tv_real_exam: {
                if (!TextUtils.isEmpty(((AgentLiveApplication) getActivity().getApplication()).getAudName())) {
                    ExamActivity.toThis(mContext, 2);
                } else {
                    if (UserUtils.isLogin(mContext)) {
                        ExamActivity.toThis(mContext, 2);
                    } else {
                        ToastUtils.ToastShort(mContext, "您还未登陆请先登陆");
                    }
                }
            }
            break;
            case R.id.tv_random_exam: {
                if (!TextUtils.isEmpty(((AgentLiveApplication) getActivity().getApplication()).getAudName())) {
                    ExamActivity.toThis(mContext, 3);
                } else {
                    if (UserUtils.isLogin(mContext)) {
                        ExamActivity.toThis(mContext, 3);
                    } else {
                        ToastUtils.ToastShort(mContext, "您还未登陆请先登陆");
                    }
                }
            }
            break;
            case R.id.ll_guess_exam: {
                if (!TextUtils.isEmpty(((AgentLiveApplication) getActivity().getApplication()).getAudName())) {
                    ExamActivity.toThis(mContext, 4);
                } else {
                    if (UserUtils.isLogin(mContext)) {
                        ExamActivity.toThis(mContext, 4);
                    } else {
                        ToastUtils.ToastShort(mContext, "您还未登陆请先登陆");
                    }
                }
            }
            break;
            case R.id.ll_oneday_test:
                // The daily test is the one exam entry that turns trial users away.
                if (!TextUtils.isEmpty(((AgentLiveApplication) getActivity().getApplication()).getAudName())) {
                    ToastUtils.ToastShort(mContext, "试听用户暂不支持签到");
                } else {
                    if (UserUtils.isLogin(mContext)) {
                        OneDayTestActivity.toThis(mContext);
                    } else {
                        ToastUtils.ToastShort(mContext, "您还未登陆请先登陆");
                    }
                }
                break;
            case R.id.tv_easy_error: {
                if (!TextUtils.isEmpty(((AgentLiveApplication) getActivity().getApplication()).getAudName())) {
                    // NoteErrorCollectActivity is opened with 5 for the easy-error list, and this
                    // list is open to trial users. The error list (3), notes (4) and collections
                    // (1) refuse them.
                    NoteErrorCollectActivity.toThis(mContext, 5);

                } else {
                    if (UserUtils.isLogin(mContext)) {
                        NoteErrorCollectActivity.toThis(mContext, 5);
                    } else {
                        ToastUtils.ToastShort(mContext, "您还未登陆请先登陆");
                    }
                }
            }
            break;
            case R.id.tv_error:
                if (!TextUtils.isEmpty(((AgentLiveApplication) getActivity().getApplication()).getAudName())) {
                    ToastUtils.ToastShort(mContext, "试听用户暂不支持查看错题");
                    return;
                } else {
                    if (UserUtils.isLogin(mContext)) {
                        NoteErrorCollectActivity.toThis(mContext, 3);
                    } else {
                        ToastUtils.ToastShort(mContext, "您还未登陆请先登陆");
                    }
                }
                break;
            case R.id.tv_note:
                if (!TextUtils.isEmpty(((AgentLiveApplication) getActivity().getApplication()).getAudName())) {
                    ToastUtils.ToastShort(mContext, "试听用户暂不支持查看笔记");
                    return;
                } else {
                    if (UserUtils.isLogin(mContext)) {
                        NoteErrorCollectActivity.toThis(mContext, 4);
                    } else {
                        ToastUtils.ToastShort(mContext, "您还未登陆请先登陆");
                    }
                }
                break;
            case R.id.tv_continue_do:
                // With no saved session, the user is sent to chapter selection to start fresh,
                // with no trial or login check.
                if (mNearlyExam == null) {
                    Intent intent = new Intent(mContext, ChapterAndSectionActivity.class);
                    startActivity(intent);
                } else {
                    // A saved session whose question list is null or empty makes the click do
                    // nothing.
                    if (mNearlyExam.questionDatas != null && mNearlyExam.questionDatas.size() != 0) {
                        // The question list is posted as a sticky event so that a subscriber that
                        // registers later, such as the activity started next, still receives it.
                        // The config and doNum that follow resume the session at its saved
                        // position.
                        EventBus.getDefault().postSticky(mNearlyExam.questionDatas);
                        DoExamActivity.toThis(mContext, 0, DoExamActivity.MODE_PRACTICE, mNearlyExam.configBean, mNearlyExam.doNum);
                    }
                }
                break;
        }
    }

    private void requestOverBuyCourseType() {
        // A user id of 0 is treated as no logged-in user, and no request is sent.
        int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        if (userId != 0) {
            RequestGetOverBuyCourseTypeBean requestBean = new RequestGetOverBuyCourseTypeBean(userId);

            KalleHttpRequest.request(requestBean, cancelTag, new OnResponseListener() {
                @Override
                public void onSucess(String result) {
                    ResponseGetOverBuyCourseTypeBean responseBean = GsonWrapper.instanceOf().parseJson(result, ResponseGetOverBuyCourseTypeBean.class);
                    if (responseBean != null) {
                        // The stored value is overwritten only when the status is 200 and the list
                        // is non-empty; otherwise the earlier saved value stays. For example, data
                        // [3, 7] is stored as "3,7,", with a trailing comma after each entry.
                        if (responseBean.statusCode == 200) {
                            if (responseBean.data.size() > 0) {
                                StringBuffer buffer = new StringBuffer();
                                for (int i = 0; i < responseBean.data.size(); i++) {
                                    buffer.append(responseBean.data.get(i)).append(",");
                                }
                                SPUtils.getInstance("SP_NAME_USER").put("SP_USER_OVERBUY_COURSETYPES", buffer.toString());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Exception e) {

                }
            });
        }


    }
}
