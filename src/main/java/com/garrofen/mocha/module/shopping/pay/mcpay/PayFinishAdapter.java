/*
 * Maps AliPay's single result code onto the two Callback methods: 0 calls onSuccess, and any other
 * code goes to onError unchanged.
 */
package com.garrofen.mocha.module.shopping.pay.mcpay;

import com.garrofen.mocha.module.shopping.pay.AliPay;

/**
 * 支付结果的简单实现
 */
public abstract class PayFinishAdapter implements AliPay.OnPayFinishListener, MCPay.Callback {
    @Override
    public final void onPayFinished(int errCode) {
        if (errCode == 0) {
            onSuccess();
        } else {
            onError(errCode);
        }
    }
}
