/*
 * Stand-in for the Weibo SDK open-API runner under its scrambled name (com.sina.weibo.sdk.net.a).
 * The open API is not available here: a(...) sends nothing and reports an error to the listener
 * on a worker thread, where the callers expect their results.
 */
package com.sina.weibo.sdk.net;

import android.content.Context;

import com.sina.weibo.sdk.exception.WeiboException;

public class a {
    public a(Context context) {
    }

    /** Sends the request with the parameters by the HTTP method and passes the reply on. */
    public void a(final String url, e params, String httpMethod, final RequestListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                listener.onWeiboException(new WeiboException("Weibo open API is not available: " + url));
            }
        }).start();
    }
}
