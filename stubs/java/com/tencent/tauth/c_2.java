/*
 * Stand-in for the QQ SDK entry point under its scrambled name (com.tencent.tauth.c_2): field a is
 * the Tencent instance, whose token a.a the share helpers of com.tencent.connect.c take.
 */
package com.tencent.tauth;

import android.content.Context;

public class c_2 {
    public final Tencent a;

    private c_2(Tencent tencent) {
        a = tencent;
    }

    public static c_2 a(String appId, Context context) {
        return new c_2(Tencent.createInstance(appId, context));
    }
}
