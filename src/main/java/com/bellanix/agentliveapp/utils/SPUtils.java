/*
 * Each getInstance call wraps the named SharedPreferences file, taken from the application
 * context. put writes one value with apply, and the getters read it back with fixed or given
 * defaults. A new wrapper is made on every call, but a given name always refers to the same file.
 */
package com.bellanix.agentliveapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.bellanix.agentliveapp.AgentLiveApplication;

/**
 * SharedPreferences by file name. A missing int reads as 0, a missing string as "".
 */
public class SPUtils {
    private final SharedPreferences sp;

    private SPUtils(String spName) {
        sp = AgentLiveApplication.getContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance(String spName) {
        return new SPUtils(spName);
    }

    public void put(String key, String value) {
        // apply queues the write to disk and returns at once.
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        // A missing key reads as an empty string, never null.
        return sp.getString(key, "");
    }

    public int getInt(String key) {
        // A missing key and a stored 0 both read as 0; use the two-argument form with another
        // default to tell them apart.
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }
}
