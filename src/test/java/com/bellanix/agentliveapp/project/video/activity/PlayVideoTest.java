/*
 * Robolectric tests for the purchased-video screen (PlayOverBuyVideoActivity) and the trial screen
 * (PlayAuditionVideoActivity). Each test reads the screen's PlayerView from its private "player"
 * field. Playback counts as reached when the play-auth token in the player's config matches and
 * the player reports playing. The handout fragment is always mFragmentList index 1, and its title
 * shows which section is loaded. Time is moved on by idling the main looper for a set span, which
 * advances the player's position and fires its completion. Watch time is read from AppServer's
 * "watchTimes" object, and the resume position from the app's PlayTimeVedio table.
 */
package com.bellanix.agentliveapp.project.video.activity;

import android.os.Looper;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import aliplayer.bean.PlayPlayAuthMode;
import aliplayer.widget.PlayerView;

import appserver.AppServer;

import cn.zalnoza.dao.PlayTimeVedioDao;
import cn.zalnoza.entity.PlayTimeVedio;

import com.bellanix.agentliveapp.AgentLiveApplication;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.TestSupport;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusId;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusUrlEntity;
import com.bellanix.agentliveapp.project.model.response.ResponsePartChapterAndSectionBean;
import com.bellanix.agentliveapp.project.video.fragment.ClassCatalogTest;

import com.google.gson.JsonObject;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Purchased video and trial video.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayVideoTest {

    /**
     * Every test here runs as logged-in user 1.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.begin();
        TestSupport.login(1, "张医生");
    }

    /**
     * Gives the play-auth token of the current config, or null before any config is set. The mode
     * is cast to PlayPlayAuthMode, so a config in URL mode would throw ClassCastException here.
     */
    private static String playing(PlayerView player) {
        return player.getPlayConfig() == null ? null : ((PlayPlayAuthMode) player.getPlayConfig().mode).playAuth;
    }

    /**
     * Requiring both the token and isPlaying rules out a video that was configured but then
     * stopped by an error.
     */
    private static void waitForAuth(PlayerView player, String auth) throws Exception {
        TestSupport.waitUntil(() -> auth.equals(playing(player)) && player.isPlaying());
    }

    /**
     * The title view is looked up once, and its text is then polled until it shows the expected
     * handout.
     */
    private static void waitForHandout(Fragment handouts, String title) throws Exception {
        TextView shown = handouts.getView().findViewById(R.id.tv_handout_title);
        TestSupport.waitUntil(() -> title.equals(shown.getText().toString()));
    }

    @Test
    public void purchasedVideoResumesCountsAndPlaysNext() throws Exception {
        // The intent comes from tapping through the catalogue to section 301, so the activity
        // starts on that section.
        android.content.Intent intent = ClassCatalogTest.playSection301();
        ActivityController<PlayOverBuyVideoActivity> first = Robolectric.buildActivity(PlayOverBuyVideoActivity.class, intent).setup();
        PlayerView player = TestSupport.field(first.get(), "player");
        waitForAuth(player, "auth-v301-7f3a");
        assertEquals("第一节 细胞膜的物质转运", player.getTitle());
        waitForHandout(first.get().mFragmentList.get(1), "细胞膜的物质转运");

        // Advancing the clock by 5 s moves the playing position by 5000 ms, which the stored
        // position must later reflect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        TestSupport.waitUntil(() -> first.get().times > 0);
        // Row 3 of the player's own catalogue is the row the waits below expect to switch playback
        // to section 302.
        TestSupport.clickRow(TestSupport.field(first.get().mFragmentList.get(0), "rvContent"), 3);
        JsonObject watched = AppServer.data().getAsJsonObject("watchTimes");
        // Leaving 301 must post its watched time under "1/301". No entry may appear under "1/302",
        // so the seconds are not credited to the new section.
        TestSupport.waitUntil(() -> watched.has("1/301"));
        assertTrue(watched.get("1/301").getAsLong() > 0);
        assertFalse("the seconds watched on 301 went to 302", watched.has("1/302"));
        waitForAuth(player, "auth-v302-91bc");
        waitForHandout(first.get().mFragmentList.get(1), "细胞的信号转导");
        // Taking the activity through pause, stop and destroy is what leads it to save the last
        // position in the PlayTimeVedio table.
        first.pause().stop().destroy();

        PlayTimeVedio stored = ((AgentLiveApplication) RuntimeEnvironment.getApplication()).getDaoSession().getPlayTimeVedioDao()
                .queryBuilder().where(PlayTimeVedioDao.Properties.VedioId.eq(301)).unique();
        // The stored position must include the 5000 ms played above; it is kept as a string, so it
        // is parsed before comparing.
        assertTrue(Integer.parseInt(stored.getPlayTime()) >= 5000);

        ActivityController<PlayOverBuyVideoActivity> again = Robolectric.buildActivity(PlayOverBuyVideoActivity.class, intent).setup();
        PlayerView resumed = TestSupport.field(again.get(), "player");
        // A fresh screen for the same section must seek to the stored place. The allowed gap is 0
        // to 999 ms past it.
        int seekedTo = resumed.getCurrentPosition() - Integer.parseInt(stored.getPlayTime());
        assertTrue("resumed " + seekedTo + " ms off the stored place", seekedTo >= 0 && seekedTo < 1000);
        waitForAuth(resumed, "auth-v301-7f3a");

        // Idling a full DURATION plays the rest of the video, so completion fires. The screen must
        // then move on by itself to section 302, with the title, the catalogue highlight and the
        // handout following.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PlayerView.DURATION));
        waitForAuth(resumed, "auth-v302-91bc");
        assertEquals("第二节 细胞的信号转导", resumed.getTitle());
        Object catalog = again.get().mFragmentList.get(0);
        ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean highlighted = TestSupport.field(catalog, "currentSection");
        assertEquals(302, highlighted.sectionId);
        waitForHandout(again.get().mFragmentList.get(1), "细胞的信号转导");

        // Completing 302, the chapter's last section, must end in a toast saying so rather than a
        // further switch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PlayerView.DURATION));
        assertEquals("已经是本章的最后一节", TestSupport.latestToast());
    }

    @Test
    public void nextSectionWithoutVideoIsNotMadeCurrent() throws Exception {
        // Blanks sectionVideoUrl2 of the second section in the first chapter of catalogue "21".
        // When 301 ends, the next section then has no video and must not become the highlighted
        // one.
        AppServer.data().getAsJsonObject("catalogs").getAsJsonArray("21").get(0).getAsJsonObject().getAsJsonArray("chapterList")
                .get(0).getAsJsonObject().getAsJsonArray("sectionList").get(1).getAsJsonObject().addProperty("sectionVideoUrl2", "");
        PlayOverBuyVideoActivity screen = Robolectric.buildActivity(PlayOverBuyVideoActivity.class, ClassCatalogTest.playSection301()).setup().get();
        PlayerView player = TestSupport.field(screen, "player");
        waitForAuth(player, "auth-v301-7f3a");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PlayerView.DURATION));
        ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean highlighted = TestSupport.field(screen.mFragmentList.get(0), "currentSection");
        assertEquals(301, highlighted.sectionId);
    }

    @Test
    public void trialVideoSwitchesOnUrlEventAndShowsFailedAuth() throws Exception {
        // The section is built by hand. Only its id, name and video id feed the trial screen.
        ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean section =
                new ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean();
        section.sectionId = 301;
        section.sectionName = "第一节 细胞膜的物质转运";
        section.sectionVideoUrl2 = "v301";
        // toThis starts the screen from the host, and nextStarted hands back that intent for
        // Robolectric to build.
        PlayAuditionVideoActivity.toThis(TestSupport.host(), section);
        ActivityController<PlayAuditionVideoActivity> screen = Robolectric.buildActivity(PlayAuditionVideoActivity.class, TestSupport.nextStarted()).setup();
        PlayAuditionVideoActivity trial = screen.get();
        PlayerView player = TestSupport.field(trial, "player");
        waitForAuth(player, "auth-v301-7f3a");
        // The screen holds a wake lock while shown. Pausing must release it, and resuming must
        // take it again.
        PowerManager.WakeLock bright = ShadowPowerManager.getLatestWakeLock();
        assertTrue(bright.isHeld());
        screen.pause();
        assertFalse("the screen stays lit in the background", bright.isHeld());
        screen.resume();
        assertTrue(bright.isHeld());

        // A URL event swaps only the video, and an id event swaps only the handout. A click on
        // fragment 0's root view must then restore both to the section the screen was opened with.
        EventBus.getDefault().post(new EventBusUrlEntity("v305"));
        waitForAuth(player, "auth-v305-c04d");
        EventBus.getDefault().post(new EventBusId(302));
        waitForHandout(trial.mFragmentList.get(1), "细胞的信号转导");
        trial.mFragmentList.get(0).getView().performClick();
        waitForAuth(player, "auth-v301-7f3a");
        waitForHandout(trial.mFragmentList.get(1), "细胞膜的物质转运");

        // v999 is an id for which the test expects the player's default load-failure notice.
        EventBus.getDefault().post(new EventBusUrlEntity("v999"));
        TestSupport.waitUntil(() -> "视频加载失败，请点击重新播放".equals(player.getNotice()));
    }
}
