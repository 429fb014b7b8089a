/*
 * Success listener for the PayInfoTask that OrderPayRetryRunnable runs. It reaches OrderActivity
 * through the runnable and its callback, opens the order details for orderId, then finishes the
 * order screen.
 */
package com.garrofen.mocha.shopping.order;

import android.content.Context;

import com.garrofen.mocha.shopping.pay.PayInfoTask;

final class OrderPayRetryCallback
    implements PayInfoTask.PayInfoListener
{

    OrderPayRetryCallback(OrderPayRetryRunnable runnable)
    {
        this.runnable = runnable;
    }

    @Override
    public final void onSuccess()
    {
        OrderDetailActivity.launch((Context) runnable.callback.activity, runnable.callback.activity.orderId);
        runnable.callback.activity.finish();
    }

    final OrderPayRetryRunnable runnable;
}
