/*
 * Stand-in for the Weibo SDK access token under its scrambled name (com.sina.weibo.sdk.auth.b),
 * read from the OAuth2 values of a sign-in: b() is the user id, c() the token, f() the expiry time
 * in milliseconds, and a() whether the token is present and not expired.
 */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class b {
    private String uid;
    private String token;
    private long expiresTime;

    public static b a(Bundle values) {
        b accessToken = new b();
        accessToken.uid = values.getString("uid");
        accessToken.token = values.getString("access_token");
        String expiresIn = values.getString("expires_in");
        if (!TextUtils.isEmpty(expiresIn)) {
            accessToken.expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
        }
        return accessToken;
    }

    public boolean a() {
        return !TextUtils.isEmpty(token) && System.currentTimeMillis() < expiresTime;
    }

    public String b() {
        return uid;
    }

    public String c() {
        return token;
    }

    public long f() {
        return expiresTime;
    }
}
