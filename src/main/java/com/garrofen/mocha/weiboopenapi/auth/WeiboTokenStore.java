package com.garrofen.mocha.weiboopenapi.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.b;

/**
 * Keeps the Weibo access token of the last sign-in in its own preferences file, so that sharing
 * through the open API can use it later. isAuthorized is true while the stored token is valid.
 */
public class WeiboTokenStore {
    private static final String PREFERENCES_NAME = "weibo_token";
    private static final String KEY_UID = "uid";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_EXPIRES_TIME = "expires_time";

    public static void save(Context context, b token) {
        if (context == null || token == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_UID, token.b());
        editor.putString(KEY_ACCESS_TOKEN, token.c());
        editor.putLong(KEY_EXPIRES_TIME, token.f());
        editor.apply();
    }

    public static b getToken(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        Bundle values = new Bundle();
        values.putString("uid", pref.getString(KEY_UID, ""));
        values.putString("access_token", pref.getString(KEY_ACCESS_TOKEN, ""));
        // The token keeps its stored expiry time: the remaining seconds from now.
        long remaining = (pref.getLong(KEY_EXPIRES_TIME, 0) - System.currentTimeMillis()) / 1000L;
        values.putString("expires_in", String.valueOf(remaining));
        return b.a(values);
    }

    public static boolean isAuthorized(Context context) {
        return getToken(context).a();
    }
}
