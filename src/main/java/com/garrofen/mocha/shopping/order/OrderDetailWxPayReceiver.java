/*
 * Receives the wx_pay broadcast carrying a WeChat payment result for OrderDetailActivity. On error
 * code 0 it resets the pay status, shows the shared loading dialog and runs PayInfoTask for the
 * order, which reloads the detail when it succeeds. On any other code, including a missing extra
 * read as -3, it reloads the detail at once.
 */
package com.garrofen.mocha.shopping.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garrofen.mocha.shopping.pay.PayInfoTask;
import com.garrofen.mocha.util.DialogUtils;

final class OrderDetailWxPayReceiver        extends BroadcastReceiver
{


    OrderDetailWxPayReceiver(OrderDetailActivity activity)
    {
        this.activity = activity;
    }

    public final void onReceive(Context context, Intent intent)
    {
        if("wx_pay".equals(intent.getAction()))
            if(intent.getIntExtra("errorCode", -3) == 0)
            {
                activity.resetPayStatus();
                if(activity.progressDialog == null)
                    activity.progressDialog = DialogUtils.createLoadingDialog(activity);
                else
                    activity.progressDialog.show();
                (new PayInfoTask(activity, activity.progressDialog, new OrderDetailRetryCallback(this))).execute(
                    Integer.valueOf(activity.prefs.getUserId()), Integer.valueOf(activity.orderId), activity.prefs.getString("accountId")
                );
            } else
            {
                activity.loadOrderDetail();
            }
    }

    final OrderDetailActivity activity;
}
