/*
 * Stand-in for the older Weibo SDK log helper under its scrambled name (com.sina.weibo.sdk.c.e):
 * c(tag, message) logs an error.
 */
package com.sina.weibo.sdk.c;

import android.util.Log;

public final class e {
    private e() {
    }

    public static void c(String tag, String message) {
        Log.e(tag, message);
    }
}
