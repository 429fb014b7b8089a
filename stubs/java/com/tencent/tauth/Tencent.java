/*
 * Stand-in for the QQ SDK entry point (com.tencent.tauth.Tencent). The QQ client is taken as not
 * installed: sign-in and share calls report an error to the listener on the main thread, and no
 * activity result ever belongs to QQ. A token set by the caller is kept and read back.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

public class Tencent {
    /** The token the share helpers of com.tencent.connect.c are built on. */
    public final QQToken a;

    private Tencent(String appId) {
        a = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        com.tencent.connect.c.a_2.notInstalled(listener);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        new com.tencent.connect.c.a_2(a).a(activity, params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        new com.tencent.connect.c.d_2(a).a(activity, params, listener);
    }

    /** Nothing is started in QQ, so no result is QQ's to handle. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        a.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        a.setOpenId(openId);
    }

    public String getAccessToken() {
        return a.getAccessToken();
    }

    public String getOpenId() {
        return a.getOpenId();
    }
}
