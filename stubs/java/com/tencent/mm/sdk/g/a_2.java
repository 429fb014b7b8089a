/*
 * Stand-in for the WeChat SDK handle under its scrambled name (com.tencent.mm.sdk.g.a_2), made by
 * d_2.a. The WeChat client is taken as not installed: a(appId) registers nothing and a(req) sends
 * nothing, both answering false, and no intent ever carries a WeChat reply.
 */
package com.tencent.mm.sdk.g;

import android.content.Intent;
import android.util.Log;

public class a_2 {
    private static final String TAG = "WXAPI";

    a_2() {
    }

    /** Registers the app id with the client. */
    public boolean a(String appId) {
        Log.w(TAG, "WeChat is not installed, cannot register " + appId);
        return false;
    }

    /** Sends the request to the client. */
    public boolean a(com.tencent.mm.sdk.d.a_2 req) {
        Log.w(TAG, "WeChat is not installed, request not sent: " + req.getClass().getName());
        return false;
    }

    /** Passes a WeChat reply found in the intent to the handler. */
    public boolean a(Intent intent, b_2 handler) {
        return false;
    }
}
