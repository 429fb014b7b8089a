/*
 * Alipay result handler for OrderDetailActivity that always hands its work to the activity's
 * handler. Code 0 posts OrderDetailPayRetryRunnable to check the payment, and any other code posts
 * RefreshRunnable, which reloads the detail.
 */
package com.garrofen.mocha.shopping.order;

import com.garrofen.mocha.shopping.pay.AliPayManager;

final class OrderDetailPayCallback
    implements AliPayManager.PayCallback
{

    OrderDetailPayCallback(OrderDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onResult(int i)
    {
        switch(i)
        {
        default:
            activity.handler.post(new RefreshRunnable(this));
            break;

        case 0:
            activity.handler.post(new OrderDetailPayRetryRunnable(this));
            break;
        }
    }

    final OrderDetailActivity activity;
}
