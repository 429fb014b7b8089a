/*
 * Stand-in for the QQ SDK friend share under its scrambled name (com.tencent.connect.c.a_2),
 * built on a sign-in token. The QQ client is taken as not installed: a(...) shares nothing and
 * reports an error to the listener on the main thread.
 */
package com.tencent.connect.c;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class a_2 {
    final QQToken token;

    public a_2(QQToken token) {
        this.token = token;
    }

    /** Shares the Bundle's title, summary, link and picture with a QQ friend. */
    public void a(Activity activity, Bundle params, IUiListener listener) {
        notInstalled(listener);
    }

    /** Tells the listener, on the main thread, that QQ is not installed. */
    public static void notInstalled(final IUiListener listener) {
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError("QQ is not installed"));
            }
        });
    }
}
