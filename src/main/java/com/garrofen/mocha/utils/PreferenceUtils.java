/*
 * Reads settings from the app's default shared preferences, each with the value to use when the
 * key was never stored.
 */
package com.garrofen.mocha.utils;

import android.content.Context;
import android.preference.PreferenceManager;

public final class PreferenceUtils {

    public static String getString(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }
}
