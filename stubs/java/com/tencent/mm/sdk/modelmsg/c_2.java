/*
 * Stand-in for the WeChat SDK sign-in messages under their scrambled names
 * (com.tencent.mm.sdk.modelmsg.c_2): the reply b_2 reads the same Bundle as SendAuth.Resp, with a
 * the error code, d the state and e the authorization code.
 */
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

public final class c_2 {
    private c_2() {
    }

    public static class b_2 extends com.tencent.mm.sdk.d.b_2 {
        public String d;
        public String e;

        public b_2(Bundle bundle) {
            SendAuth.Resp resp = new SendAuth.Resp(bundle);
            a = resp.errCode;
            d = resp.state;
            e = resp.code;
        }

        /** Sign-in replies are of type 1. */
        @Override
        public int a() {
            return 1;
        }
    }
}
