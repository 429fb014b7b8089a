/*
 * Stand-in for the older Weibo SDK share handle under its scrambled name
 * (com.sina.weibo.sdk.api.a.f), made by n.a. The Weibo client is taken as not installed: d()
 * registers nothing, a() and b() answer false, c() gives API level 0, a(activity, request) sends
 * nothing, and no intent ever carries a Weibo reply.
 */
package com.sina.weibo.sdk.api.a;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class f {
    private static final String TAG = "WeiboShareAPI";

    f() {
    }

    /** Registers the app key with the client. */
    public boolean d() {
        return false;
    }

    /** Whether the client is installed. */
    public boolean a() {
        return false;
    }

    /** Whether the client supports sharing. */
    public boolean b() {
        return false;
    }

    /** The client's API level. */
    public int c() {
        return 0;
    }

    /** Sends the request to the client. */
    public boolean a(Activity activity, h request) {
        Log.w(TAG, "Weibo is not installed, request not sent");
        return false;
    }

    /** Passes a Weibo reply found in the intent to the callback. */
    public boolean a(Intent intent, e.a_2 callback) {
        return false;
    }
}
