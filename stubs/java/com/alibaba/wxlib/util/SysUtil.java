/*
 * Stand-in for the OpenIM SDK's wxlib SysUtil: the application context set by YWAPI.init, and
 * whether this is the app's main process (secondary processes are named "package:name").
 */
package com.alibaba.wxlib.util;

import android.content.Context;

import java.io.FileInputStream;
import java.io.IOException;

public final class SysUtil {
    private static Context application;

    private SysUtil() {
    }

    public static void setApplication(Context context) {
        application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getApplication() {
        return application;
    }

    public static boolean isMainProcess() {
        return !processName().contains(":");
    }

    private static String processName() {
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            byte[] buf = new byte[256];
            int n = in.read(buf);
            int end = 0;
            while (end < n && buf[end] != 0) {
                end++;
            }
            return new String(buf, 0, end, "UTF-8");
        } catch (IOException e) {
            return "";
        }
    }
}
