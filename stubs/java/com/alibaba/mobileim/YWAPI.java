/*
 * Stand-in for the OpenIM SDK: its entry point. init keeps the application context; getIMKitInstance gives the one
 * in-memory kit of each account.
 */
package com.alibaba.mobileim;

import android.app.Application;

import com.alibaba.wxlib.util.SysUtil;

import java.util.HashMap;
import java.util.Map;

public final class YWAPI {
    private static final Map<String, YWIMKit> KITS = new HashMap<>();
    private static String appKey;

    private YWAPI() {
    }

    public static void init(Application application, String appKey) {
        SysUtil.setApplication(application);
        YWAPI.appKey = appKey;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static synchronized YWIMKit getIMKitInstance(String userId, String appKey) {
        String key = appKey + "/" + userId;
        YWIMKit kit = KITS.get(key);
        if (kit == null) {
            kit = new YWIMKit(userId, appKey);
            KITS.put(key, kit);
        }
        return kit;
    }

    static synchronized YWIMKit findKit(String userId, String appKey) {
        return KITS.get(appKey + "/" + userId);
    }
}
