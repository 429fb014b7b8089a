// Stand-in for the Mi Push SDK's logger setup (com.xiaomi.mipush.sdk.a_2, scrambled name):
// a(context, logger) sends the SDK's log lines to the app's logger.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.a.a.b.c_2;

public class a_2 {
    public static void a(Context context, Logger logger) {
        c_2.a(logger);
    }
}
