/*
 * Holds the context, app key and token given at construction, and sends requests for subclasses
 * through sendRequest. sendRequest checks every argument, passes accessToken.c() to params.a under
 * the key "access_token", and then calls a(url, params, httpMethod, listener) on a new a built
 * from the context.
 */
package com.garrofen.mocha.weiboopenapi;

import android.content.Context;
import android.text.TextUtils;

import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.a;
import com.sina.weibo.sdk.net.e;
import com.sina.weibo.sdk.utils.c;

public abstract class BaseWeiboApi {
    private static final String TAG = BaseWeiboApi.class.getName();

    protected Context context;
    protected String appKey;
    protected com.sina.weibo.sdk.auth.b accessToken;

    public BaseWeiboApi(Context context, String appKey, com.sina.weibo.sdk.auth.b accessToken) {
        this.context = context;
        this.appKey = appKey;
        this.accessToken = accessToken;
    }


    protected void sendRequest(String url, e params, String httpMethod, RequestListener listener) {
        // A null token, params or listener, or an empty url or method, ends the call after c.c. No
        // request is sent and the listener is never called, so callers get no failure callback.
        if (accessToken == null || TextUtils.isEmpty(url) || params == null
                || TextUtils.isEmpty(httpMethod) || listener == null) {
            c.c(TAG, "Argument error!");
            return;
        }
        // This mutates the caller's params object, so reusing it in a later call passes the same
        // key again.
        params.a("access_token", accessToken.c());
        new a(context).a(url, params, httpMethod, listener);
    }
}
