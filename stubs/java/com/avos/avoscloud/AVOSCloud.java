// Stand-in for the LeanCloud SDK entry point (com.avos.avoscloud.AVOSCloud). No LeanCloud service
// is reached: users, conversations and messages live in this process (see AVUser, AVIMClient).
package com.avos.avoscloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AVOSCloud {
    static Context applicationContext;
    static String applicationId;
    static String clientKey;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void initialize(Context context, String appId, String appKey) {
        applicationContext = context.getApplicationContext();
        applicationId = appId;
        clientKey = appKey;
    }

    /** Callbacks are answered on the main thread, after the call that asked returned. */
    public static void runOnMain(Runnable task) {
        MAIN.post(task);
    }
}
