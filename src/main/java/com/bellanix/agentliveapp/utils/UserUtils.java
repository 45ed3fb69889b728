package com.bellanix.agentliveapp.utils;

import android.content.Context;

/**
 * A user is logged in while SP_USERID holds a user id.
 */
public class UserUtils {
    public static boolean isLogin() {
        return SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID") > 0;
    }

    public static boolean isLogin(Context context) {
        return isLogin();
    }
}
