/*
 * Stand-in for the Alibaba (Baichuan) SDK's LoginService interface (the app's login plugin
 * implements it).
 */
package com.alibaba.sdk.android.login;

import android.app.Activity;

import com.alibaba.sdk.android.login.callback.LoginCallback;
import com.alibaba.sdk.android.login.callback.LogoutCallback;
import com.alibaba.sdk.android.session.SessionListener;
import com.alibaba.sdk.android.session.model.Session;

public interface LoginService {

    void showLogin(Activity activity, LoginCallback callback);

    void logout(Activity activity, LogoutCallback callback);

    Session getSession();

    void setSessionListener(SessionListener listener);
}
