/*
 * Stand-in for the OpenIM SDK: the account of the last successful login, kept so that the next start can log in
 * again; cleared on logout.
 */
package com.alibaba.mobileim.utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.wxlib.util.SysUtil;

public final class IMAutoLoginInfoStoreUtil {
    private static final String PREFS = "ywim_auto_login";

    private IMAutoLoginInfoStoreUtil() {
    }

    private static SharedPreferences prefs() {
        Context context = SysUtil.getApplication();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getLoginUserId() {
        SharedPreferences prefs = prefs();
        return prefs == null ? null : prefs.getString("user_id", null);
    }

    public static String getAppkey() {
        SharedPreferences prefs = prefs();
        return prefs == null ? null : prefs.getString("app_key", null);
    }

    public static void save(String userId, String appKey) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString("user_id", userId).putString("app_key", appKey).apply();
        }
    }

    public static void clear() {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().clear().apply();
        }
    }
}
