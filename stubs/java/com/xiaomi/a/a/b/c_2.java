// Stand-in for the Mi Push SDK's log facade (com.xiaomi.a.a.b.c_2, scrambled name): a(Throwable)
// logs an error, b(String) a line; both go to the logger the app set, else to logcat.
package com.xiaomi.a.a.b;

import android.util.Log;

import com.xiaomi.mipush.sdk.Logger;

public class c_2 {
    private static final String TAG = "MiPush";
    private static Logger logger;

    public static void a(Logger appLogger) {
        logger = appLogger;
    }

    public static void a(Throwable t) {
        if (logger != null) {
            logger.log("", t);
        } else {
            Log.e(TAG, "", t);
        }
    }

    public static void b(String content) {
        if (logger != null) {
            logger.log(content);
        } else {
            Log.d(TAG, content);
        }
    }
}
