/*
 * Success listener for the PayInfoTask that OrderDetailWxPayReceiver starts; it reloads the order
 * detail of the receiver's activity.
 */
package com.garrofen.mocha.shopping.order;

import com.garrofen.mocha.shopping.pay.PayInfoTask;

final class OrderDetailRetryCallback
    implements PayInfoTask.PayInfoListener
{

    OrderDetailRetryCallback(OrderDetailWxPayReceiver receiver)
    {
        this.receiver = receiver;
    }

    @Override
    public final void onSuccess()
    {
        receiver.activity.loadOrderDetail();
    }

    final OrderDetailWxPayReceiver receiver;
}
