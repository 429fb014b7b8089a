/*
 * Posted after a zero Alipay result code. It shows the activity's shared loading dialog, creating
 * it on first use, and runs PayInfoTask with the user id, the order id and the stored accountId.
 * Its listener, OrderPayRetryCallback, opens the order details on success.
 */
package com.garrofen.mocha.shopping.order;

import com.garrofen.mocha.shopping.pay.PayInfoTask;
import com.garrofen.mocha.util.DialogUtils;

final class OrderPayRetryRunnable        implements Runnable
{

    OrderPayRetryRunnable(OrderPayCallback callback)
    {
        this.callback = callback;
    }

    public final void run()
    {
        if(callback.activity.progressDialog == null)
            callback.activity.progressDialog = DialogUtils.createLoadingDialog(callback.activity);
        else
            callback.activity.progressDialog.show();
        (new PayInfoTask(callback.activity, callback.activity.progressDialog, new OrderPayRetryCallback(this))).execute(
            Integer.valueOf(callback.activity.prefs.getUserId()), Integer.valueOf(callback.activity.orderId), callback.activity.prefs.getString("accountId")
        );
    }

    final OrderPayCallback callback;
}
