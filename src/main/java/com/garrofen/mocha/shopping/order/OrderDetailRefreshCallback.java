/*
 * Success listener for the PayInfoTask that OrderDetailPayRetryRunnable starts. Rather than
 * reloading directly, it posts OrderDetailRefreshRunnable to the activity's handler.
 */
package com.garrofen.mocha.shopping.order;

import com.garrofen.mocha.shopping.pay.PayInfoTask;

final class OrderDetailRefreshCallback
    implements PayInfoTask.PayInfoListener
{

    OrderDetailRefreshCallback(OrderDetailPayRetryRunnable runnable)
    {
        this.runnable = runnable;
    }

    @Override
    public final void onSuccess()
    {
        runnable.callback.activity.handler.post(new OrderDetailRefreshRunnable(this));
    }

    final OrderDetailPayRetryRunnable runnable;
}
