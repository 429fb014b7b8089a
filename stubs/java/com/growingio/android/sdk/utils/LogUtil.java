// Stand-in for the GrowingIO log helper (com.growingio.android.sdk.utils.LogUtil).
package com.growingio.android.sdk.utils;

import android.util.Log;

public class LogUtil {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
