/*
 * Tests the warning panel, the loading dialog and request lifetimes shared by BaseActivity and
 * BaseFragment, driven through real screens that extend them. Each test starts with fresh server
 * data and user 1 logged in. The panel is the view rl_net_error, with its text in tv_warning and
 * its picture in iv_empty.
 */
package com.bellanix.agentliveapp.base;

import android.app.Dialog;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import appserver.AppServer;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.TestSupport;
import com.bellanix.agentliveapp.project.video.activity.MyClassActivity;
import com.bellanix.agentliveapp.project.video.fragment.VedioHandoutsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseScreenTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.begin();
        TestSupport.login(1, "张医生");
    }

    /**
     * The picture is checked by the resource id the shadow recorded when the drawable was created,
     * since drawables cannot be compared directly.
     */
    private static void assertPanel(View panel, String text, int drawable) {
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(text, ((TextView) panel.findViewById(R.id.tv_warning)).getText().toString());
        ImageView image = panel.findViewById(R.id.iv_empty);
        assertEquals(drawable, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void activityPanelShowsAndHides() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(MyClassActivity.class).setup().get();
        // Waiting until the list has an adapter means the screen's own first load has answered, so
        // it cannot change the panel while the test drives it.
        TestSupport.waitUntil(() -> ((android.widget.ListView) activity.findViewById(R.id.lv_content)).getAdapter() != null);
        View panel = activity.findViewById(R.id.rl_net_error);

        // Each call rewrites the same panel, so the assertions also check that a later call
        // replaces the text and picture of the one before.
        activity.showNetError();
        assertPanel(panel, "网络连接失败，点击重新加载", R.drawable.icon_net_error);
        activity.showNotData("空的");
        assertPanel(panel, "空的", R.drawable.icon_warning_empty);
        activity.showWarningWithMsgAndImgRes("看图", R.drawable.icon_audition_play);
        assertPanel(panel, "看图", R.drawable.icon_audition_play);
        activity.hideNetError();
        assertEquals(View.GONE, panel.getVisibility());

        activity.startMyDialog();
        // The dialog that startMyDialog shows is the latest one, and the same instance is checked
        // after stopMyDialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        activity.stopMyDialog();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void destroyingOneFragmentKeepsItsTwinsRequest() throws Exception {
        FragmentManager fragments = TestSupport.host().getSupportFragmentManager();
        // Both fragments load handout 301, so they send the same request.
        BaseFragment kept = VedioHandoutsFragment.getInstance(301);
        BaseFragment closed = VedioHandoutsFragment.getInstance(301);
        // The server answers no call while this lock is held, so both requests are still open
        // when one fragment goes.
        synchronized (AppServer.class) {
            fragments.beginTransaction().add(android.R.id.content, kept).add(android.R.id.content, closed).commitNow();
            // Removing one fragment must not cancel its twin's request; otherwise the title below
            // never fills and waitUntil fails after 20 seconds.
            fragments.beginTransaction().remove(closed).commitNow();
        }
        TextView title = kept.getView().findViewById(R.id.tv_handout_title);
        TestSupport.waitUntil(() -> "细胞膜的物质转运".equals(title.getText().toString()));
    }

    @Test
    public void fragmentPanelShowsTextsFromResourcesAndHides() throws Exception {
        BaseFragment fragment = VedioHandoutsFragment.getInstance(301);
        TestSupport.host().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View panel = fragment.getView().findViewById(R.id.rl_net_error);

        // Without an argument the text comes from the app's resources rather than from the caller.
        fragment.showNotData();
        assertPanel(panel, "没有数据", R.drawable.icon_warning_empty);
        fragment.showNetError();
        assertPanel(panel, "网络连接失败，点击重新加载", R.drawable.icon_net_error);
        fragment.hideNetError();
        assertEquals(View.GONE, panel.getVisibility());

        fragment.startMyDialog();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        fragment.stopMyDialog();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
