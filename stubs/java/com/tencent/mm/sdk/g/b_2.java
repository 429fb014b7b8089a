/*
 * Stand-in for the WeChat SDK callback under its scrambled name (com.tencent.mm.sdk.g.b_2): gets
 * the requests and replies found in an intent passed to a_2.a(Intent, b_2).
 */
package com.tencent.mm.sdk.g;

public interface b_2 {
    void a(com.tencent.mm.sdk.d.a_2 req);

    void a(com.tencent.mm.sdk.d.b_2 resp);
}
