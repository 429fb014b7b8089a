/*
 * Stand-in for the WeChat SDK reply base (com.tencent.mm.sdk.modelbase.BaseResp): an error code
 * that travels in a Bundle from the reply activity to the app's receivers.
 */
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_SENT_FAILED = -3;
    }

    static final String KEY_ERR_CODE = "wx_resp_err_code";

    public int errCode;

    public void toBundle(Bundle bundle) {
        bundle.putInt(KEY_ERR_CODE, errCode);
    }

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt(KEY_ERR_CODE);
    }
}
