package com.bellanix.agentliveapp.project;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import appserver.AppServer;

import com.bellanix.agentliveapp.MainActivity;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.TestSupport;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.project.common.activity.SelectCourseTypeActivity;
import com.bellanix.agentliveapp.project.exam.activity.DoExamActivity;
import com.bellanix.agentliveapp.project.model.normal.ExamBean;
import com.bellanix.agentliveapp.project.model.normal.ExamIntentConfigBean;
import com.bellanix.agentliveapp.project.model.normal.NearlyExamEntity;
import com.bellanix.agentliveapp.project.model.response.ResponseExamBean;
import com.bellanix.agentliveapp.utils.ExamConvertUtil;
import com.bellanix.agentliveapp.utils.SPOutlineUtils;
import com.bellanix.agentliveapp.utils.SPUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/**
 * The question bank, choosing a major and doing questions.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionBankTest {
    /**
     * Kept as a controller so a test can pause and resume the main screen.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        TestSupport.begin();
    }

    private QuestionBankFragment openBank() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        for (Fragment fragment : main.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof QuestionBankFragment) return (QuestionBankFragment) fragment;
        }
        throw new AssertionError("no question bank");
    }

    /**
     * Three questions, as the 1/3 to 3/3 counters below show.
     */
    private static ArrayList<ExamBean> questionsOfSection501() {
        String section = AppServer.data().getAsJsonObject("exams").get("501").toString();
        return ExamConvertUtil.convert(GsonWrapper.instanceOf().parseJson(section, ResponseExamBean.SectionBean.class).examList);
    }

    private static ExamIntentConfigBean config() {
        return new ExamIntentConfigBean(31, 301, "第一章 细胞的基本功能", "第一节 细胞膜的物质转运");
    }

    @Test
    public void loggedInUserGetsCourseTypesRecordAndContinue() throws Exception {
        TestSupport.login(1, "张医生");
        // The record stores one question done out of three; the bank shows it as 2/3 and the exam
        // resumes at question 2, so the shown number is the count done plus one.
        SPOutlineUtils.saveObject(RuntimeEnvironment.getApplication(), "SP_NEARLY_DO",
                new NearlyExamEntity(1, 3, config(), questionsOfSection501()));
        QuestionBankFragment bank = openBank();
        // The course types are stored once the bank's request has answered, so the screen is
        // filled in before the checks.
        TestSupport.waitUntil(() -> "3,7,".equals(SPUtils.getInstance("SP_NAME_USER").getString("SP_USER_OVERBUY_COURSETYPES")));
        assertEquals(View.VISIBLE, bank.llDoRecord.getVisibility());
        assertEquals("做题占比：2/3", bank.tvNearlyDone.getText().toString());
        assertEquals("第一章 细胞的基本功能>第一节 细胞膜的物质转运", bank.tvNearlyTitle.getText().toString());
        assertEquals("继续做题", bank.tvContinueDo.getText().toString());
        assertEquals("选择专业", bank.titleTvLeft.getText().toString());

        bank.tvContinueDo.performClick();
        Intent started = TestSupport.nextStarted();
        assertEquals(DoExamActivity.class.getName(), started.getComponent().getClassName());
        DoExamActivity exam = Robolectric.buildActivity(DoExamActivity.class, started).setup().get();
        // The exam resumes at the saved position, not at the first question.
        assertEquals("2/3", ((TextView) exam.findViewById(R.id.tv_exam_num)).getText().toString());
    }

    @Test
    public void loggedOutUserIsStoppedAtTheGate() throws Exception {
        QuestionBankFragment bank = openBank();
        // With no login the progress row is hidden and the button starts rather than continues.
        assertEquals(View.GONE, bank.llDoRecord.getVisibility());
        assertEquals("开始做题", bank.tvContinueDo.getText().toString());
        for (int id : new int[]{R.id.tv_simulate_exam, R.id.tv_collect, R.id.ll_oneday_test, R.id.tv_error}) {
            bank.getView().findViewById(id).performClick();
            // The looper run delivers the toast and re-enables taps for the next entry.
            TestSupport.waitUntil(() -> true);
            assertEquals("您还未登陆请先登陆", TestSupport.latestToast());
            assertNull(TestSupport.nextStarted());
        }
    }

    @Test
    public void chosenMajorBecomesTheTitle() throws Exception {
        QuestionBankFragment bank = openBank();
        bank.titleTvLeft.performClick();
        Intent started = TestSupport.nextStarted();
        SelectCourseTypeActivity select = Robolectric.buildActivity(SelectCourseTypeActivity.class, started).setup().get();
        ListView list = select.findViewById(R.id.lv_content);
        TestSupport.waitUntil(() -> list.getAdapter() != null);
        // Picks the row at position 1, the second row; a pick closes the chooser at once.
        list.performItemClick(null, 1, 1);
        assertEquals(true, select.isFinishing());
        // Pausing and resuming the main screen makes the bank show the chosen major in its title.
        main.pause().resume();
        assertEquals("执业药师", bank.titleTvLeft.getText().toString());
    }

    @Test
    public void questionsFollowNextAndPreviousAndPracticeIsKept() throws Exception {
        TestSupport.login(1, "张医生");
        ArrayList<ExamBean> questions = questionsOfSection501();
        // DoExamActivity reads its questions from this sticky post.
        EventBus.getDefault().postSticky(questions);
        DoExamActivity.toThis(TestSupport.host(), 0, 0, config());
        ActivityController<DoExamActivity> exam = Robolectric.buildActivity(DoExamActivity.class, TestSupport.nextStarted()).setup();
        TextView num = exam.get().findViewById(R.id.tv_exam_num);
        TextView title = exam.get().findViewById(R.id.tv_exam_title);
        assertEquals("1/3", num.getText().toString());
        assertEquals("第一节 细胞膜的物质转运", ((TextView) exam.get().findViewById(R.id.title_txt)).getText().toString());
        // Next twice goes from 1/3 to 3/3.
        exam.get().findViewById(R.id.tv_next).performClick();
        exam.get().findViewById(R.id.tv_next).performClick();
        assertEquals("3/3", num.getText().toString());
        assertEquals("（共用题干）男，45岁，乏力三个月。\n首选的检查是", title.getText().toString());
        // Next on the last question stays at 3/3, and previous then goes back to 2/3.
        exam.get().findViewById(R.id.tv_next).performClick();
        assertEquals("3/3", num.getText().toString());
        exam.get().findViewById(R.id.tv_previous).performClick();
        assertEquals("2/3", num.getText().toString());
        // Pausing saves the position; doNum 1 below matches question 2 being shown.
        exam.pause();

        NearlyExamEntity kept = (NearlyExamEntity) SPOutlineUtils.readObject(RuntimeEnvironment.getApplication(), "SP_NEARLY_DO", null);
        assertEquals(1, kept.doNum);
        assertEquals(3, kept.totalNum);
        // A freshly built bank reads the saved record back and shows 2/3.
        assertEquals("做题占比：2/3", openBank().tvNearlyDone.getText().toString());
    }

    @Test
    public void examModeKeepsNoRecord() throws Exception {
        EventBus.getDefault().postSticky(questionsOfSection501());
        // Same questions and config as above, but with 11 as the third argument instead of 0; with
        // it, pausing saves no progress record.
        DoExamActivity.toThis(TestSupport.host(), 0, 11, config());
        Robolectric.buildActivity(DoExamActivity.class, TestSupport.nextStarted()).setup().pause();
        assertSame(null, SPOutlineUtils.readObject(RuntimeEnvironment.getApplication(), "SP_NEARLY_DO", null));
    }
}
