/*
 * Stand-in for the Alibaba (Baichuan) SDK's CallbackContext: keeps the callbacks of the running
 * login or trade flow and routes activity results to the ActivityResultHandler registered for the
 * request code.
 */
package com.alibaba.sdk.android.callback;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.login.callback.LoginCallback;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.ui.support.ActivityResultHandler;

import java.lang.ref.WeakReference;
import java.util.Collections;

public final class CallbackContext {

    public static volatile LoginCallback loginCallback;
    public static volatile TradeProcessCallback tradeProcessCallback;
    private static volatile WeakReference<Activity> activity;

    public static void setActivity(Activity current) {
        activity = new WeakReference<>(current);
    }

    public static Activity getActivity() {
        return activity == null ? null : activity.get();
    }

    /**
     * Returns whether a handler took the result.
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityResultHandler handler = AlibabaSDK.getService(ActivityResultHandler.class,
                Collections.singletonMap("requestCodeKey", String.valueOf(requestCode)));
        if (handler == null) {
            return false;
        }
        handler.onActivityResult(ActivityResultHandler.TYPE_CALLBACK_CONTEXT, requestCode, resultCode, data, getActivity(), null, null);
        return true;
    }
}
