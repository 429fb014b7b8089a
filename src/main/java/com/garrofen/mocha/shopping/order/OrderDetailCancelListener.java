/*
 * Positive-button handler for the cancel dialog on OrderDetailActivity. Once the detail and its
 * order have loaded, it shows the shared loading dialog and runs CancelOrderTask with the order's
 * id.
 */
package com.garrofen.mocha.shopping.order;

import android.content.DialogInterface;

import com.garrofen.mocha.util.DialogUtils;

final class OrderDetailCancelListener        implements android.content.DialogInterface.OnClickListener
{

    OrderDetailCancelListener(OrderDetailActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        // Does nothing before the detail has loaded, because there is no order id to send yet.
        if(activity.orderDetail != null && activity.orderDetail.getOrder() != null)
        {
            if(activity.progressDialog == null)
                activity.progressDialog = DialogUtils.createLoadingDialog(activity);
            else
                activity.progressDialog.show();
            // CancelOrderTask is an inner class of the activity, so it is created through the
            // activity instance.
            activity.new CancelOrderTask(activity, activity.progressDialog).execute(new Integer[] {
                Integer.valueOf(activity.orderDetail.getOrder().getId())
            });
        }
    }

    final OrderDetailActivity activity;
}
