/*
 * Stand-in for the WeChat SDK share request under its scrambled names
 * (com.tencent.mm.sdk.modelmsg.d_2.a_2): a is the transaction id, c the media message and d the
 * scene (0 friend chat, 1 moments).
 */
package com.tencent.mm.sdk.modelmsg;

public final class d_2 {
    private d_2() {
    }

    public static class a_2 extends com.tencent.mm.sdk.d.a_2 {
        public WXMediaMessage c;
        public int d;
    }
}
