/*
 * Receives the WeChat SDK response broadcast for Login. It rebuilds the SDK response object from
 * the intent extras, and only when response.a is 0 does it hand response.e to the login's
 * parseLoginResult.
 */
package com.garrofen.mocha;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class WeChatResponseReceiver extends BroadcastReceiver {
    final Login login;
    WeChatResponseReceiver(Login paramLogin) {
        login = paramLogin;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        com.tencent.mm.sdk.modelmsg.c_2.b_2 response = new com.tencent.mm.sdk.modelmsg.c_2.b_2(intent.getExtras());

        new StringBuilder("onReceive（）----------------").append(response.a);
        new StringBuilder("onReceive（）----------------").append(response.e);
        new StringBuilder("onReceive（）----------------").append(response.d);

        // Any other value falls to the default branch, which leaves the login screen unchanged and
        // shows the user nothing.
        switch (response.a) {
            case 0:
                this.login.parseLoginResult(response.e);
                break;
            default:
                break;
        }
    }
}
