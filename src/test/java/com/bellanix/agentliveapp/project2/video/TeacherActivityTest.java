/*
 * Opens TeacherActivity through its toThis starter, builds it from the started intent and lays out
 * its list. It then expects two rows, waits for the second row's cover image to receive a
 * drawable, and checks that the back arrow finishes the activity.
 */
package com.bellanix.agentliveapp.project2.video;

import android.widget.ImageView;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TeacherActivityTest {

    @Test
    public void showsTwoTeachersAndBackCloses() throws Exception {
        TestSupport.begin();
        TeacherActivity.toThis(TestSupport.host());
        TeacherActivity activity = Robolectric.buildActivity(TeacherActivity.class, TestSupport.nextStarted()).setup().get();
        // The RecyclerView only creates child views on layout, so the child count is read after
        // this call.
        TestSupport.layout(activity.rvContent);
        assertEquals(2, activity.rvContent.getChildCount());
        ImageView cover = activity.rvContent.getChildAt(1).findViewById(R.id.iv_cover);
        TestSupport.waitUntil(() -> cover.getDrawable() != null);
        activity.findViewById(R.id.title_iv_left).performClick();
        assertTrue(activity.isFinishing());
    }
}
