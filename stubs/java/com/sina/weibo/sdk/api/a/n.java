/*
 * Stand-in for the older Weibo SDK factory under its scrambled name (com.sina.weibo.sdk.api.a.n).
 */
package com.sina.weibo.sdk.api.a;

import android.content.Context;

public final class n {
    private n() {
    }

    public static f a(Context context, String appKey) {
        return new f();
    }
}
