/*
 * Tests the personal-centre and question-bank entries by tapping each one on a freshly built main
 * screen, then checking the intent it started and, where given, the title of the screen built from
 * it. A logged-out user gets a toast and no screen for gated entries; a logged-in user reaches
 * each screen. Each tap is preceded by a looper run, and each check takes the next started intent
 * off the queue, so every tap is checked against its own intent.
 */
package com.bellanix.agentliveapp.project;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.bellanix.agentliveapp.AgentLiveApplication;
import com.bellanix.agentliveapp.MainActivity;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.TestSupport;
import com.bellanix.agentliveapp.project.common.activity.HtmlActivity;
import com.bellanix.agentliveapp.project.exam.activity.ChapterAndSectionActivity;
import com.bellanix.agentliveapp.project.exam.activity.ExamActivity;
import com.bellanix.agentliveapp.project.exam.activity.NoteErrorCollectActivity;
import com.bellanix.agentliveapp.project.exam.activity.OneDayTestActivity;
import com.bellanix.agentliveapp.project.exam.activity.OutLineExamActivity;
import com.bellanix.agentliveapp.project.person.activity.LoginActivity;
import com.bellanix.agentliveapp.project.person.activity.MyOrderActivity;
import com.bellanix.agentliveapp.project.person.activity.SettingActivity;
import com.bellanix.agentliveapp.project.person.activity.UpdateUserInfoActivity;
import com.bellanix.agentliveapp.project.video.activity.DownLoadManagerActivity;
import com.bellanix.agentliveapp.project.video.activity.LookRecordActivity;
import com.bellanix.agentliveapp.project.video.activity.MyClassActivity;
import com.bellanix.agentliveapp.project.video.activity.MyCollectActivity;
import com.bellanix.agentliveapp.project.video.activity.MyCourseActivity;
import com.bellanix.agentliveapp.project.video.activity.MyLiveActivity;
import com.bellanix.agentliveapp.project.video.activity.MyShopCartActivity;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The personal centre and every entry of it and of the question bank.
 */
@RunWith(RobolectricTestRunner.class)
public class MineAndEntriesTest {
    /**
     * Holds the main screen built by the latest open call.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestSupport.begin();
    }

    /**
     * Builds a new main screen on each call and returns its first attached fragment of the given
     * type.
     */
    private <T extends Fragment> T open(Class<T> type) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Taps the entry and opens what it started; the title is checked where one is given.
     */
    private void assertOpens(Fragment fragment, int id, Class<? extends Activity> screen, String title) throws Exception {
        // Runs pending main-looper tasks first; these include the one that re-enables ButterKnife
        // taps after an earlier tap.
        TestSupport.waitUntil(() -> true);
        fragment.getView().findViewById(id).performClick();
        Intent started = TestSupport.nextStarted();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // The started screen is built from the intent itself, so extras chosen by the entry, such
        // as its title, reach it.
        Activity opened = Robolectric.buildActivity(screen, started).setup().get();
        if (title != null) {
            assertEquals(title, ((TextView) opened.findViewById(R.id.title_txt)).getText().toString());
        }
    }

    @Test
    public void loggedOutUserIsAskedToLogIn() throws Exception {
        MineFragment mine = open(MineFragment.class);
        // With no user id stored, the name field shows the login prompt.
        assertEquals("登陆/注册", mine.tvName.getText().toString());
        assertEquals("我的班级", mine.tvMyVideo.getText().toString());
        // Each of these entries needs a login: it must show the toast and start nothing.
        for (int id : new int[]{R.id.tv_my_order, R.id.iv_head, R.id.tv_my_video, R.id.ll_collect}) {
            TestSupport.waitUntil(() -> true);
            mine.getView().findViewById(id).performClick();
            assertEquals("你还没有登陆，请先登陆。", TestSupport.latestToast());
            // nextStarted takes the intent off the queue, so null means this tap started nothing.
            assertNull(TestSupport.nextStarted());
        }
        // The name field is the one entry that still opens a screen, the login screen.
        assertOpens(mine, R.id.tv_name, LoginActivity.class, "登录");
    }

    @Test
    public void trialListenerOpensTheOnlineService() throws Exception {
        // Sets the application's private audName field by reflection to the trial-student value,
        // which changes the class entry's label and still lets the online-service entry open.
        Field audName = AgentLiveApplication.class.getDeclaredField("audName");
        audName.setAccessible(true);
        audName.set(RuntimeEnvironment.getApplication(), "试听学员");
        MineFragment mine = open(MineFragment.class);
        assertEquals("试听班级", mine.tvMyVideo.getText().toString());
        assertOpens(mine, R.id.tv_online_service, HtmlActivity.class, null);
    }

    @Test
    public void loggedInUserSeesNameAndOpensEveryEntry() throws Exception {
        TestSupport.login(1, "张医生");
        MineFragment mine = open(MineFragment.class);
        assertEquals("张医生", mine.tvName.getText().toString());
        // The download manager entry and its divider are shown only to a logged-in user.
        assertEquals(View.VISIBLE, mine.tvDownManager.getVisibility());
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.view_decorate).getVisibility());

        assertOpens(mine, R.id.tv_my_video, MyClassActivity.class, "我的班级");
        assertOpens(mine, R.id.iv_setting, SettingActivity.class, "设置");
        assertOpens(mine, R.id.tv_online_service, HtmlActivity.class, null);
        // Two entries lead to the same screen, so each one is checked.
        assertOpens(mine, R.id.iv_head, UpdateUserInfoActivity.class, "完善信息");
        assertOpens(mine, R.id.tv_complete_info, UpdateUserInfoActivity.class, "完善信息");
        assertOpens(mine, R.id.tv_my_course, MyCourseActivity.class, "我的课程");
        assertOpens(mine, R.id.ll_collect, MyCollectActivity.class, "我的收藏");
        assertOpens(mine, R.id.tv_my_live, MyLiveActivity.class, "我的直播");
        assertOpens(mine, R.id.ll_shopcart, MyShopCartActivity.class, "购物车");
        assertOpens(mine, R.id.tv_my_order, MyOrderActivity.class, "我的订单");
        assertOpens(mine, R.id.tv_look_history, LookRecordActivity.class, "观看记录");
        assertOpens(mine, R.id.tv_outline_exam, OutLineExamActivity.class, "考试大纲");
        assertOpens(mine, R.id.tv_down_manager, DownLoadManagerActivity.class, "下载管理");
    }

    @Test
    public void questionBankEntriesOpenTheirScreensWithTheTitleOfTheirType() throws Exception {
        TestSupport.login(1, "张医生");
        QuestionBankFragment bank = open(QuestionBankFragment.class);
        // These four entries open the same screen, which takes its title from the type that the
        // entry passes.
        assertOpens(bank, R.id.tv_collect, NoteErrorCollectActivity.class, "收藏试题");
        assertOpens(bank, R.id.tv_error, NoteErrorCollectActivity.class, "我的错题");
        assertOpens(bank, R.id.tv_note, NoteErrorCollectActivity.class, "我的笔记");
        assertOpens(bank, R.id.tv_easy_error, NoteErrorCollectActivity.class, "易错题");
        assertOpens(bank, R.id.tv_simulate_exam, ExamActivity.class, "模拟考试");
        assertOpens(bank, R.id.tv_real_exam, ExamActivity.class, "历年真题");
        assertOpens(bank, R.id.tv_random_exam, ExamActivity.class, "随机组卷");
        assertOpens(bank, R.id.ll_guess_exam, ExamActivity.class, "考前押题");
        assertOpens(bank, R.id.ll_oneday_test, OneDayTestActivity.class, "每日一练");
        assertOpens(bank, R.id.tv_chapter_section_test, ChapterAndSectionActivity.class, "章节练习");
        // Continue opens chapter practice, like the chapter entry.
        assertOpens(bank, R.id.tv_continue_do, ChapterAndSectionActivity.class, "章节练习");
    }
}
