/*
 * Stand-in for the Alibaba (Baichuan) SDK's log helper, writing to android.util.Log.
 */
package com.alibaba.sdk.android.util;

import android.util.Log;

public final class TaeSdkLog {

    private static final String TAG = "TaeSdk";

    public static boolean isLogEnabled() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void printStackTraceAndMore(Throwable t) {
        Log.e(TAG, t == null ? "" : t.getMessage(), t);
    }
}
