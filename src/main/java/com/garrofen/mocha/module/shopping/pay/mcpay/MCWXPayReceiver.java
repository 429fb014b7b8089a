/*
 * Reads the "errorCode" extra of a "wx_pay" broadcast and maps it to the Callback methods: 0 calls
 * onSuccess, any other value calls onError. A missing extra defaults to -3, and other actions are
 * ignored.
 */
package com.garrofen.mocha.module.shopping.pay.mcpay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 微信支付接收器
 */
public abstract class MCWXPayReceiver extends BroadcastReceiver implements MCPay.Callback {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("wx_pay".equals(intent.getAction())) {
            int errCode = intent.getIntExtra("errorCode", -3);
            if (errCode == 0) {
                onSuccess();
            } else {
                onError(errCode);
            }
        }
    }
}
