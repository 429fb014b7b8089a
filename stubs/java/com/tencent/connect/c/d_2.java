/*
 * Stand-in for the QQ SDK Qzone share under its scrambled name (com.tencent.connect.c.d_2), built
 * on a sign-in token. The QQ client is taken as not installed: a(...) shares nothing and reports
 * an error to the listener on the main thread.
 */
package com.tencent.connect.c;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

public class d_2 {
    final QQToken token;

    public d_2(QQToken token) {
        this.token = token;
    }

    /** Shares the Bundle's title, summary, link and pictures to Qzone. */
    public void a(Activity activity, Bundle params, IUiListener listener) {
        a_2.notInstalled(listener);
    }
}
