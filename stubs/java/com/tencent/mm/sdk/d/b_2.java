/*
 * Stand-in for the WeChat SDK reply base under its scrambled name (com.tencent.mm.sdk.d.b_2):
 * field a is the error code (0 is success), a() the reply type (5 for a payment).
 */
package com.tencent.mm.sdk.d;

public abstract class b_2 {
    public int a;

    public abstract int a();
}
