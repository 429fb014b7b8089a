/*
 * Stand-in for the Alibaba (Baichuan) SDK's CommonUtils: failure reporting and running an API call
 * once the SDK is ready.
 */
package com.alibaba.sdk.android.util;

import android.app.Activity;

import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.callback.FailureCallback;

public final class CommonUtils {

    public static void onFailure(FailureCallback callback, ResultCode resultCode) {
        if (callback != null) {
            callback.onFailure(resultCode.code, resultCode.message);
        }
    }

    /**
     * Runs the task on the activity's UI thread; the plugins are started before a service can be
     * fetched, so there is nothing left to wait for.
     */
    public static void startInitWaitTask(Activity activity, FailureCallback callback, Runnable task, String method) {
        if (activity == null) {
            onFailure(callback, ResultCode.ILLEGAL_PARAM);
            return;
        }
        activity.runOnUiThread(task);
    }
}
