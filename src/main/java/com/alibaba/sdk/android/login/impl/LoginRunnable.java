/*
 * Task that begins a login: it stores the caller's callback and activity in CallbackContext, then
 * calls LoginManager.authorize.
 */
package com.alibaba.sdk.android.login.impl;

import android.app.Activity;

import com.alibaba.sdk.android.callback.CallbackContext;
import com.alibaba.sdk.android.login.callback.LoginCallback;
import com.alibaba.sdk.android.task.AbsRunnable;

final class LoginRunnable extends AbsRunnable  {

    final LoginServiceImpl service;

    final LoginCallback callback;
    final Activity activity;

    LoginRunnable(LoginServiceImpl service, LoginCallback callback, Activity activity) {
        this.service = service;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void runWithoutException() {
        // These are stored before authorize, which only starts an activity and returns. The login
        // outcome arrives later, away from this call.
        CallbackContext.loginCallback = callback;
        CallbackContext.setActivity(activity);
        LoginManager.getInstance().authorize(activity);
    }
}
