/*
 * Callback that SecurityGuardBox.getDeviceID passes to DeviceSecuritySDK.initAsync. On each call
 * it adds one string to the shared one-slot queue, so the waiting poll wakes up either way. It
 * adds the token when the result code is 200 and the token is non-null, and an empty string
 * otherwise.
 */
package com.alibaba.cchannel.core.security;

import android.util.Log;

import com.taobao.dp.client.IInitResultListener;

import java.util.concurrent.BlockingQueue;

final class TokenInitListener implements IInitResultListener {
    final SecurityGuardBox owner;
    final BlockingQueue queue;

    TokenInitListener(SecurityGuardBox owner, BlockingQueue queue) {
        this.owner = owner;
        this.queue = queue;
    }

    @Override
    public final void onInitFinished(String securityToken, int resultCode) {
        if (Log.isLoggable("CCP:SecurityBox", Log.INFO)) {
            Log.i("CCP:SecurityBox", "init securityToken resultCode:" + resultCode);
        }

        if (resultCode == 200 && securityToken != null) {

            this.queue.add(securityToken);
        } else {
            // The empty string fails the 32-character check in isValidToken, so getDeviceID
            // returns null without waiting out the full 15 seconds.
            this.queue.add("");
            Log.e("CCP:SecurityBox", "fail to init securityToken ,resultCode:" + resultCode + ",token:" + securityToken);
        }
    }
}
