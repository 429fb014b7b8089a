/*
 * Stand-in for the Taobao device-security SDK (com.taobao.dp.DeviceSecuritySDK). The security
 * service is not reachable here: initAsync reports, on a worker thread, that no token was issued.
 */
package com.taobao.dp;

import android.content.Context;

import com.taobao.dp.client.IInitResultListener;

public class DeviceSecuritySDK {
    /** Result code given when the service cannot be reached. */
    private static final int RESULT_UNAVAILABLE = 503;

    private static DeviceSecuritySDK instance;

    private DeviceSecuritySDK() {
    }

    public static synchronized DeviceSecuritySDK getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceSecuritySDK();
        }
        return instance;
    }

    public void initAsync(String appKey, String alias, int env, String extra, final IInitResultListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                listener.onInitFinished(null, RESULT_UNAVAILABLE);
            }
        }).start();
    }
}
