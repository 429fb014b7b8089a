/*
 * Receives the Alipay result code for OrderActivity. Code 0 posts OrderPayRetryRunnable to the
 * activity's handler, so the payment check starts on that handler's thread. Every other code opens
 * the order details and closes the order screen directly.
 */
package com.garrofen.mocha.shopping.order;

import android.content.Context;

import com.garrofen.mocha.shopping.pay.AliPayManager;

final class OrderPayCallback
    implements AliPayManager.PayCallback
{

    OrderPayCallback(OrderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onResult(int i)
    {
        switch(i)
        {
        default:
            OrderDetailActivity.launch((Context) activity, activity.orderId);
            activity.finish();
            break;

        case 0:
            activity.handler.post(new OrderPayRetryRunnable(this));
            break;
        }
    }

    final OrderActivity activity;
}
