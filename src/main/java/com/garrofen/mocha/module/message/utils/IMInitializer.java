/*
 * Runs IM setup only in the main process: advice binding first, then login helper initialization.
 */
package com.garrofen.mocha.module.message.utils;

import android.app.Application;

import com.alibaba.wxlib.util.SysUtil;

/**
 * 初始化
 */
public class IMInitializer {
    public static void init(Application application) {
        if (SysUtil.isMainProcess()) {
            IMAdviceBinder.bindAdvices();
            IMLoginChatHelper.getInstance().init(application);
        }
    }
}
