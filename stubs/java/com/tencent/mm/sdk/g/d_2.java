/*
 * Stand-in for the WeChat SDK factory under its scrambled name (com.tencent.mm.sdk.g.d_2).
 */
package com.tencent.mm.sdk.g;

import android.content.Context;

public final class d_2 {
    private d_2() {
    }

    public static a_2 a(Context context, String appId) {
        return new a_2();
    }
}
