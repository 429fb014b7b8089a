/*
 * Stand-in for the Weibo SDK sign-in settings under their scrambled name
 * (com.sina.weibo.sdk.auth.a): app key, redirect URL and scope.
 */
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class a {
    final String appKey;
    final String redirectUrl;
    final String scope;

    public a(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }
}
