package com.bellanix.agentliveapp.utils.statusview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.WindowManager;

public class StatusBarUtil {
    /**
     * Draws the screen under a status bar of black at the given alpha (0 to 255).
     */
    public static void setTranslucent(Activity activity, int statusBarAlpha) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.argb(statusBarAlpha, 0, 0, 0));
    }

    /**
     * Paints the status bar with a drawable, as the title bar below it.
     */
    public static void setStatusBarBgDrawable(Activity activity, int drawableRes) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        activity.getWindow().setBackgroundDrawableResource(drawableRes);
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
