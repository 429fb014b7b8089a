/*
 * Success listener for the PayInfoTask that WxPayResultReceiver starts. It opens the detail screen
 * for the activity's orderId, then finishes OrderActivity.
 */
package com.garrofen.mocha.shopping.order;

import android.content.Context;

import com.garrofen.mocha.shopping.pay.PayInfoTask;

final class WxPayRetryCallback
    implements PayInfoTask.PayInfoListener
{

    WxPayRetryCallback(WxPayResultReceiver receiver)
    {
        this.receiver = receiver;
    }

    @Override
    public final void onSuccess()
    {
        OrderDetailActivity.launch((Context) receiver.activity, receiver.activity.orderId);
        receiver.activity.finish();
    }

    final WxPayResultReceiver receiver;
}
