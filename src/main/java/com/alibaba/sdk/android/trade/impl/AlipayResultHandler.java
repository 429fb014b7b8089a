/*
 * Turns the result intent returned by the payment activity into SDK outcomes. Both live hooks read
 * the "resultStatus" and "memo" extras, log every extra when SDK logging is on, and branch on the
 * status: "9000" starts a PaySuccessTask, "6001" counts as a user cancel, and any other value,
 * including a missing one, shows memo in a long toast. onTaeSDKActivity reports outcomes through
 * the activity's result code, while onWebViewActivitySupport reports a cancel through the supplied
 * callback. onCallbackContext does nothing.
 */
package com.alibaba.sdk.android.trade.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.trade.pay.PaySuccessTask;
import com.alibaba.sdk.android.ui.support.BaseActivityResultHandler;
import com.alibaba.sdk.android.ui.support.OnActivityResultCallback;
import com.alibaba.sdk.android.util.TaeSdkLog;
import com.alibaba.sdk.android.webview.BaseWebViewActivity;

import java.util.Map;

public class AlipayResultHandler extends BaseActivityResultHandler {

    private static final String LOG_TAG = AlipayResultHandler.class.getSimpleName();

    /**
     * Used when the result arrives in one of the SDK's own web view activities. Cancel and failure
     * are set as that activity's result, so whoever started it sees USER_CANCEL or
     * SYSTEM_EXCEPTION. The success branch sets no result here.
     */
    @Override
    protected void onTaeSDKActivity(int requestCode, int resultCode, Intent data, final BaseWebViewActivity activity,
                                    Map<Class<?>, Object> properties, WebView webView) {
        final String resultStatus = data.getStringExtra("resultStatus");
        String memo = data.getStringExtra("memo");
        // The other extras are read only inside this check, so nothing beyond resultStatus and
        // memo is fetched when logging is off.
        if (TaeSdkLog.isLogEnabled()) {
            String action = data.getAction();
            String result = data.getStringExtra("result");
            String openTime = data.getStringExtra("openTime");
            String netError = data.getStringExtra("netError");
            TaeSdkLog.d(LOG_TAG, "action = [" + action + "], resultStatus = " + resultStatus + ", memo = [" + memo + "], result = [" + result + "],openTime = ["
                    + openTime + ", netError = [" + netError + "]");
        }

        // TextUtils.equals accepts null, so an intent without resultStatus reaches the final
        // branch instead of throwing.
        if (TextUtils.equals("9000", resultStatus)) {
            new PaySuccessTask(activity).execute();
        } else if (TextUtils.equals("6001", resultStatus)) {
            activity.setResult(ResultCode.USER_CANCEL);
        } else {
            Toast.makeText(activity.getApplicationContext(), memo, Toast.LENGTH_LONG).show();
            activity.setResult(ResultCode.SYSTEM_EXCEPTION);
        }
    }

    /**
     * Used for a plain Activity. A cancel reaches resultCallback only when one was given, and the
     * failure branch only shows the toast, with no result code set.
     */
    @Override
    protected void onWebViewActivitySupport(int requestCode, int resultCode, Intent data, final Activity activity,
                                            final OnActivityResultCallback resultCallback, WebView webView) {
        final String resultStatus = data.getStringExtra("resultStatus");
        String memo = data.getStringExtra("memo");
        if (TaeSdkLog.isLogEnabled()) {
            String action = data.getAction();
            String result = data.getStringExtra("result");
            String openTime = data.getStringExtra("openTime");
            String netError = data.getStringExtra("netError");
            TaeSdkLog.d(LOG_TAG, "action = [" + action + "], resultStatus = " + resultStatus + ", memo = [" + memo + "], result = [" + result + "],openTime = ["
                    + openTime + ", netError = [" + netError + "]");
        }

        if (TextUtils.equals("9000", resultStatus)) {
            new PaySuccessTask(activity).execute();
        } else if (TextUtils.equals("6001", resultStatus)) {
            if (resultCallback != null) {
                resultCallback.onAuthCancel();
            }
        } else {
            Toast.makeText(activity, memo, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onCallbackContext(int requestCode, int resultCode, Intent data, Activity activity,
                                     Map<Class<?>, Object> properties, WebView webView) {
    }
}
