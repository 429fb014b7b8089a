/*
 * Stand-in for the OpenIM SDK's wxlib SimpleKVStore: int settings kept in the app's preferences
 * (in memory until YWAPI.init has given the application context).
 */
package com.alibaba.wxlib.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public final class SimpleKVStore {
    private static final String PREFS = "wxlib_simple_kv";
    private static final Map<String, Integer> EARLY = new HashMap<>();

    private SimpleKVStore() {
    }

    private static SharedPreferences prefs() {
        Context context = SysUtil.getApplication();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static int getIntPrefs(String key, int defaultValue) {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            Integer value = EARLY.get(key);
            return value == null ? defaultValue : value;
        }
        return prefs.getInt(key, defaultValue);
    }

    public static void setIntPrefs(String key, int value) {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            EARLY.put(key, value);
        } else {
            prefs.edit().putInt(key, value).apply();
        }
    }
}
