/*
 * Log.i wrappers gated by a constant false isDebug flag, so every call does nothing; variants tag
 * with "app", a class name or a given tag.
 */
package com.bellanix.agentliveapp.utils;

import android.util.Log;

public class L {
    private static final boolean isDebug = false;

    public static void Li(String msg) {
        if (isDebug) Log.i("app",msg);
    }

    public static void Li(Class clazz,String msg) {
        if (isDebug) Log.i(clazz.getName(),msg);
    }

    public static void Li(String tag,String msg) {
        if (isDebug) Log.i(tag,msg);
    }
}
