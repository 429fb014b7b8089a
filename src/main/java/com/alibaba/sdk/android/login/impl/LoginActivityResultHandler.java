/*
 * Receives the result of the two login screens LoginManager starts: request code 1 (the authorizing
 * app) and 2 (the web login page). A result carrying a token is exchanged for login data on a
 * background thread; success stores the session and calls the LoginCallback, anything else reports
 * a failure to it. A cancelled screen reports USER_CANCEL.
 */
package com.alibaba.sdk.android.login.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.callback.CallbackContext;
import com.alibaba.sdk.android.login.callback.LoginCallback;
import com.alibaba.sdk.android.model.Result;
import com.alibaba.sdk.android.session.model.LoginResultData;
import com.alibaba.sdk.android.session.model.Session;
import com.alibaba.sdk.android.ui.support.ActivityResultHandler;
import com.alibaba.sdk.android.util.CommonUtils;
import com.alibaba.sdk.android.util.TaeSdkLog;

import java.util.Map;

public class LoginActivityResultHandler implements ActivityResultHandler {

    private static final String TAG = LoginActivityResultHandler.class.getSimpleName();

    /** The code of a successful RPC answer. */
    static final int SUCCESS_CODE = 2;

    @Override
    public void onActivityResult(int type, int requestCode, int resultCode, Intent data, Activity activity,
                                 Map<Class<?>, Object> properties, WebView webView) {
        final LoginCallback callback = CallbackContext.loginCallback;
        final String token = data == null ? null : data.getStringExtra("result");
        if (resultCode != Activity.RESULT_OK || token == null) {
            CommonUtils.onFailure(callback, ResultCode.USER_CANCEL);
            return;
        }
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Result<LoginResultData> result;
                try {
                    result = LoginManager.loginByToken(token);
                } catch (Throwable t) {
                    TaeSdkLog.printStackTraceAndMore(t);
                    result = Result.result(ResultCode.SYSTEM_EXCEPTION.code, ResultCode.SYSTEM_EXCEPTION.message);
                }
                final Result<LoginResultData> answer = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (answer.code == SUCCESS_CODE && answer.data != null) {
                            Session session = LoginServiceImpl.updateSession(answer.data);
                            if (callback != null) {
                                callback.onSuccess(session);
                            }
                        } else if (callback != null) {
                            callback.onFailure(answer.code, answer.message);
                        }
                    }
                });
            }
        }, TAG).start();
    }
}
