/*
 * Stand-in for the Weibo SDK single sign-on (com.sina.weibo.sdk.auth.sso.SsoHandler). The Weibo
 * client is taken as not installed: a(listener) reports an error to the listener on the main
 * thread, and since no sign-in screen is started, no activity result is Weibo's to handle.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class SsoHandler {
    private final com.sina.weibo.sdk.auth.a authInfo;

    public SsoHandler(Activity activity, com.sina.weibo.sdk.auth.a authInfo) {
        this.authInfo = authInfo;
    }

    /** Starts the sign-in. */
    public void a(final WeiboAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onWeiboException(new WeiboException("Weibo is not installed"));
            }
        });
    }

    /** Takes the result of the sign-in screen. */
    public void a(int requestCode, int resultCode, Intent data) {
    }
}
