/*
 * Receives the wx_pay broadcast carrying a WeChat payment result for OrderActivity. Error code 0
 * shows a loading dialog and runs PayInfoTask for the current order; that task's success listener
 * opens the order details. Any other code, including a missing extra (read as -3), opens the
 * details and closes the order screen at once.
 */
package com.garrofen.mocha.shopping.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garrofen.mocha.shopping.pay.PayInfoTask;
import com.garrofen.mocha.util.DialogUtils;

final class WxPayResultReceiver        extends BroadcastReceiver
{


    WxPayResultReceiver(OrderActivity activity)
    {
        this.activity = activity;
    }

    public final void onReceive(Context context, Intent intent)
    {
        if("wx_pay".equals(intent.getAction()))
        {
            if(intent.getIntExtra("errorCode", -3) == 0)
            {
                // The activity keeps one loading dialog: it is created on first use and shown
                // again on later uses.
                if(activity.progressDialog == null)
                    activity.progressDialog = DialogUtils.createLoadingDialog(activity);
                else
                    activity.progressDialog.show();
                (new PayInfoTask(activity, activity.progressDialog, new WxPayRetryCallback(this))).execute(
                    Integer.valueOf(activity.prefs.getUserId()), Integer.valueOf(activity.orderId), activity.prefs.getString("accountId")
                );
            } else
            {
                OrderDetailActivity.launch((Context) activity, activity.orderId);
                activity.finish();
            }
        }
    }

    final OrderActivity activity;
}
