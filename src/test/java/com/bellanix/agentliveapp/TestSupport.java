package com.bellanix.agentliveapp;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import appserver.AppServer;

import com.bellanix.agentliveapp.utils.SPUtils;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the server stand-in with fresh data, and lets the main looper run while calls answer.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * Fresh server data, a fresh default EventBus (no screen of an earlier test still listens) and
     * taps enabled again (ButterKnife blocks them until a task that an earlier test may have left
     * unrun).
     */
    public static void begin() throws Exception {
        AppServer.start();
        AppServer.reset();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field taps = DebouncingOnClickListener.class.getDeclaredField("enabled");
        taps.setAccessible(true);
        taps.set(null, true);
    }

    /**
     * Lays the view out on a phone-sized screen, so that lists bind their rows.
     */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * A bare screen to start others from or to hold a fragment.
     */
    public static FragmentActivity host() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * A private field's value, for what a screen keeps to itself (the player).
     */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    /**
     * Lays the list out again and taps its row at this position.
     */
    public static void clickRow(RecyclerView list, int position) throws Exception {
        layout(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        waitUntil(() -> true);
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void login(int userId, String name) {
        SPUtils.getInstance("SP_NAME_USER").put("SP_USERID", userId);
        SPUtils.getInstance("SP_NAME_USER").put("SP_USERNAME", name);
    }

    /**
     * Runs the main looper until the condition holds; fails after 20 seconds.
     */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            Thread.sleep(20);
        }
    }
}
