/*
 * Stand-in for the Weibo SDK log helper under its scrambled name (com.sina.weibo.sdk.utils.c):
 * c(tag, message) logs an error.
 */
package com.sina.weibo.sdk.utils;

import android.util.Log;

public final class c {
    private c() {
    }

    public static void c(String tag, String message) {
        Log.e(tag, message);
    }
}
