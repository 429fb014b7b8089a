/*
 * Stand-in for the WeChat SDK request base under its scrambled name (com.tencent.mm.sdk.d.a_2):
 * field a is the transaction id.
 */
package com.tencent.mm.sdk.d;

public abstract class a_2 {
    public String a;
}
