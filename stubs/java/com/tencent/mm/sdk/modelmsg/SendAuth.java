/*
 * Stand-in for the WeChat SDK sign-in messages (com.tencent.mm.sdk.modelmsg.SendAuth): the request
 * names scope and state, the reply carries the authorization code, the state and the open id.
 */
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {

    static final String KEY_CODE = "wx_auth_code";
    static final String KEY_STATE = "wx_auth_state";
    static final String KEY_OPEN_ID = "wx_auth_open_id";

    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }

    public static class Resp extends BaseResp {
        public String code;
        public String state;
        public String openId;

        public Resp(Bundle bundle) {
            // A broadcast without extras gives a reply with only default values.
            if (bundle != null) {
                fromBundle(bundle);
            }
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString(KEY_CODE, code);
            bundle.putString(KEY_STATE, state);
            bundle.putString(KEY_OPEN_ID, openId);
        }

        @Override
        public void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            code = bundle.getString(KEY_CODE);
            state = bundle.getString(KEY_STATE);
            openId = bundle.getString(KEY_OPEN_ID);
        }
    }
}
