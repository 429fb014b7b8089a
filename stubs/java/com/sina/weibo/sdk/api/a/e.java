/*
 * Stand-in for the older Weibo SDK reply callback under its scrambled name
 * (com.sina.weibo.sdk.api.a.e.a_2), given the share reply found in an intent.
 */
package com.sina.weibo.sdk.api.a;

public final class e {
    private e() {
    }

    public interface a_2 {
        void a(c_2 baseResp);
    }
}
