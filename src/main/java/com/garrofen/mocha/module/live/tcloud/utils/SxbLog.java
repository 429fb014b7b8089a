package com.garrofen.mocha.module.live.tcloud.utils;

import android.util.Log;

/**
 * 直播日志, 按级别: a 细节, b 流程, c 关键动作 (开关摄像头等), d 调试
 */
public class SxbLog {

    public static void a(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void b(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void c(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
