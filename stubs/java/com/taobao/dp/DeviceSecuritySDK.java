/*
 * Stand-in for the Taobao device-security SDK (com.taobao.dp.DeviceSecuritySDK). The device token
 * is not fetched from the security service: initAsync reports, on a worker thread, a token made on
 * the device, the hex MD5 of the app key and the device's ANDROID_ID (32 characters, the same for
 * each call).
 */
package com.taobao.dp;

import android.content.Context;
import android.provider.Settings;

import com.taobao.dp.client.IInitResultListener;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class DeviceSecuritySDK {
    /** Result code given with a token. */
    private static final int RESULT_OK = 200;

    private static DeviceSecuritySDK instance;

    private final Context context;

    private DeviceSecuritySDK(Context context) {
        this.context = context;
    }

    public static synchronized DeviceSecuritySDK getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceSecuritySDK(context.getApplicationContext());
        }
        return instance;
    }

    public void initAsync(final String appKey, String alias, int env, String extra, final IInitResultListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    byte[] digest = MessageDigest.getInstance("MD5").digest((appKey + ":" + device).getBytes(StandardCharsets.UTF_8));
                    StringBuilder token = new StringBuilder();
                    for (byte b : digest) {
                        token.append(String.format("%02x", b & 0xff));
                    }
                    listener.onInitFinished(token.toString(), RESULT_OK);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        }).start();
    }
}
