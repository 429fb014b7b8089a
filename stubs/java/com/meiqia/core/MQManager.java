/*
 * Stand-in for the Meiqia customer-service SDK manager (com.meiqia.core.MQManager). The service
 * is not reachable here: visitor info is not uploaded, and a given callback is told so on the
 * main thread.
 */
package com.meiqia.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class MQManager {

    /** Told whether the visitor info reached the service. */
    public interface OnClientInfoCallback {
        void onSuccess();

        void onFailure(int code, String message);
    }

    private static MQManager instance;

    private MQManager() {
    }

    public static synchronized MQManager getInstance(Context context) {
        if (instance == null) {
            instance = new MQManager();
        }
        return instance;
    }

    public void setClientInfo(Map<String, String> clientInfo, final OnClientInfoCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(-1, "customer service is not available");
                }
            });
        }
    }
}
