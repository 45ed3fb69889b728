/*
 * Robolectric tests for the class list and a class's catalogue fragment. Its helpers openClass and
 * playSection301 are also used by PlayVideoTest. The catalogue keeps its rows in one flat list,
 * mDatas, which holds categories, chapters and sections. In these tests, tapping a category shows
 * its chapters and closes any other open category, and tapping a chapter shows its sections
 * beneath it. assertRows prints that list so each expand and collapse can be checked as a string.
 */
package com.bellanix.agentliveapp.project.video.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.ListView;
import android.widget.TextView;

import appserver.AppServer;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.TestSupport;
import com.bellanix.agentliveapp.project.exam.activity.DoExamActivity;
import com.bellanix.agentliveapp.project.model.response.ResponsePartChapterAndSectionBean;
import com.bellanix.agentliveapp.project.video.activity.MyClassActivity;
import com.bellanix.agentliveapp.project.video.activity.MyClassDetailActivity;
import com.bellanix.agentliveapp.project.video.activity.PlayOverBuyVideoActivity;

import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * My classes and a class's catalogue.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassCatalogTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.begin();
        TestSupport.login(1, "张医生");
    }

    /**
     * Opens the user's class at this place of the list and gives the catalogue of its first tab.
     */
    static MyClassCatalogFragment openClass(int index) throws Exception {
        MyClassActivity classes = Robolectric.buildActivity(MyClassActivity.class).setup().get();
        ListView list = classes.findViewById(R.id.lv_content);
        TestSupport.waitUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        // No view is passed, and the position and id are both index, so the list's click handling
        // must work from the position alone.
        list.performItemClick(null, index, index);
        Intent started = TestSupport.nextStarted();
        assertEquals(MyClassDetailActivity.class.getName(), started.getComponent().getClassName());
        MyClassDetailActivity detail = Robolectric.buildActivity(MyClassDetailActivity.class, started).setup().get();
        String firstTab = "android:switcher:" + R.id.viewpager + ":0";
        TestSupport.waitUntil(() -> detail.getSupportFragmentManager().findFragmentByTag(firstTab) != null);
        return (MyClassCatalogFragment) detail.getSupportFragmentManager().findFragmentByTag(firstTab);
    }

    /**
     * Taps through the first class's catalogue to section 301 (first category, first chapter).
     */
    public static Intent playSection301() throws Exception {
        MyClassCatalogFragment catalog = openClass(0);
        // Two rows means the two top-level categories have loaded and nothing is expanded yet.
        TestSupport.waitUntil(() -> catalog.mDatas.size() == 2);
        // These taps open row 0 (the first category), then row 1 (its first chapter), then row 2
        // (that chapter's first section). The last tap is the one that starts the player.
        TestSupport.clickRow(catalog.rvContent, 0);
        TestSupport.clickRow(catalog.rvContent, 1);
        TestSupport.clickRow(catalog.rvContent, 2);
        return TestSupport.nextStarted();
    }

    /**
     * Prints categories by name, and chapters and sections by id, joined with commas. Any row that
     * is not a category or a chapter is cast to SectionListBean.
     */
    private static void assertRows(MyClassCatalogFragment catalog, String rows) {
        StringBuilder shown = new StringBuilder();
        for (Object row : catalog.mDatas) {
            String name = row instanceof ResponsePartChapterAndSectionBean.CourseCategoryListBean
                    ? ((ResponsePartChapterAndSectionBean.CourseCategoryListBean) row).categoryName
                    : row instanceof ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean
                    ? "" + ((ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean) row).chapterId
                    : "" + ((ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean) row).sectionId;
            shown.append(shown.length() == 0 ? "" : ",").append(name);
        }
        assertEquals(rows, shown.toString());
    }

    @Test
    public void classOpensWithOneTabPerResource() throws Exception {
        MyClassCatalogFragment catalog = openClass(0);
        TabLayout tabs = catalog.getActivity().findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("基础精讲", tabs.getTabAt(0).getText());
        assertEquals("强化串讲", tabs.getTabAt(1).getText());
        assertEquals("临床执业医师精品班", ((TextView) catalog.getActivity().findViewById(R.id.title_txt)).getText().toString());
    }

    @Test
    public void oneCategoryOpenAtATimeAndRowsActByContent() throws Exception {
        MyClassCatalogFragment catalog = openClass(0);
        TestSupport.waitUntil(() -> catalog.mDatas.size() == 2);
        TestSupport.clickRow(catalog.rvContent, 0);
        // Opening 生理学 puts chapters 31 and 32 under it. Tapping 生物化学 at row 3 then closes 生理学 and
        // opens 33, and row 2 (33) shows section 305.
        assertRows(catalog, "生理学,31,32,生物化学");
        TestSupport.clickRow(catalog.rvContent, 3);
        assertRows(catalog, "生理学,生物化学,33");
        TestSupport.clickRow(catalog.rvContent, 2);
        assertRows(catalog, "生理学,生物化学,33,305");

        // Row 3 is now section 305, which has a video, so the tap opens the purchased-video screen
        // with that section as an extra.
        TestSupport.clickRow(catalog.rvContent, 3);
        Intent play = TestSupport.nextStarted();
        assertEquals(PlayOverBuyVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(305, ((ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean)
                play.getSerializableExtra("INTENT_EXTRA_SECTION_ENTITY")).sectionId);

        // Reopening 生理学 removes 生物化学's chapter and section. Chapter 32 at row 2 then adds 303 and
        // 304, and 303 at row 3 has nothing to play, so it only shows a toast.
        TestSupport.clickRow(catalog.rvContent, 0);
        assertRows(catalog, "生理学,31,32,生物化学");
        TestSupport.clickRow(catalog.rvContent, 2);
        assertRows(catalog, "生理学,31,32,303,304,生物化学");
        TestSupport.clickRow(catalog.rvContent, 3);
        assertEquals("本小节尚未更新", TestSupport.latestToast());
        assertNull(TestSupport.nextStarted());
    }

    @Test
    public void categoryAndChapterWithoutListsOpenAndCloseEmpty() throws Exception {
        JsonArray categories = AppServer.data().getAsJsonObject("catalogs").getAsJsonArray("21");
        // Removes chapter 32's sectionList and the whole chapterList of 生物化学. Tapping either must
        // leave the rows as they were and must not fail on the missing list.
        categories.get(0).getAsJsonObject().getAsJsonArray("chapterList").get(1).getAsJsonObject().remove("sectionList");
        categories.get(1).getAsJsonObject().remove("chapterList");
        MyClassCatalogFragment catalog = openClass(0);
        TestSupport.waitUntil(() -> catalog.mDatas.size() == 2);
        TestSupport.clickRow(catalog.rvContent, 0);
        TestSupport.clickRow(catalog.rvContent, 2);
        assertRows(catalog, "生理学,31,32,生物化学");
        TestSupport.clickRow(catalog.rvContent, 3);
        // Opening the empty 生物化学 still closes 生理学, and tapping it again leaves both closed.
        assertRows(catalog, "生理学,生物化学");
        TestSupport.clickRow(catalog.rvContent, 1);
        assertRows(catalog, "生理学,生物化学");
    }

    @Test
    public void examOnlySectionOpensTheExamInItsMode() throws Exception {
        MyClassCatalogFragment catalog = openClass(0);
        TestSupport.waitUntil(() -> catalog.mDatas.size() == 2);
        TestSupport.clickRow(catalog.rvContent, 0);
        TestSupport.clickRow(catalog.rvContent, 2);
        // The RecyclerView must be laid out before view holders exist to be looked up by position.
        TestSupport.layout(catalog.rvContent);
        // Row 4 is section 304 (rows 生理学,31,32,303,304,生物化学). Its exam button must be visible and
        // labelled 考试.
        TextView goExam = catalog.rvContent.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.tv_goExam);
        assertEquals("考试", goExam.getText().toString());
        assertTrue(goExam.isShown());

        TestSupport.clickRow(catalog.rvContent, 4);
        // A one-slot array lets the lambda store the intent, since a lambda may capture only
        // effectively final locals. The start is polled for because it may come after the tap
        // returns.
        final Intent[] exam = new Intent[1];
        TestSupport.waitUntil(() -> (exam[0] = TestSupport.nextStarted()) != null);
        assertEquals(DoExamActivity.class.getName(), exam[0].getComponent().getClassName());
        // The -1 default makes a missing mode extra fail the check against 11.
        assertEquals(11, exam[0].getIntExtra("INTENT_EXTRA_MODE", -1));
    }

    @Test
    public void resourceWithoutCatalogueSaysNotUpdated() throws Exception {
        // Index 1 is the class whose first resource has no catalogue. The fragment must show the
        // warning text and keep its row list empty.
        MyClassCatalogFragment catalog = openClass(1);
        TextView warning = catalog.getView().findViewById(R.id.tv_warning);
        TestSupport.waitUntil(() -> "还未更新".equals(warning.getText().toString()));
        assertTrue(catalog.mDatas.isEmpty());
    }
}
