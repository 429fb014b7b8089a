/*
 * Runs on the detail activity's handler after a zero Alipay result. It resets the pay status, then
 * shows the shared loading dialog, creating it on first use. It starts PayInfoTask with the user
 * id, the order id and the stored accountId, and on success OrderDetailRefreshCallback schedules a
 * reload of the detail.
 */
package com.garrofen.mocha.shopping.order;

import com.garrofen.mocha.shopping.pay.PayInfoTask;
import com.garrofen.mocha.util.DialogUtils;

final class OrderDetailPayRetryRunnable        implements Runnable
{

    OrderDetailPayRetryRunnable(OrderDetailPayCallback callback)
    {
        this.callback = callback;
    }

    public final void run()
    {
        callback.activity.resetPayStatus();
        if(callback.activity.progressDialog == null)
            callback.activity.progressDialog = DialogUtils.createLoadingDialog(callback.activity);
        else
            callback.activity.progressDialog.show();
        (new PayInfoTask(callback.activity, callback.activity.progressDialog, new OrderDetailRefreshCallback(this))).execute(
            Integer.valueOf(callback.activity.prefs.getUserId()), Integer.valueOf(callback.activity.orderId), callback.activity.prefs.getString("accountId")
        );
    }

    final OrderDetailPayCallback callback;
}
