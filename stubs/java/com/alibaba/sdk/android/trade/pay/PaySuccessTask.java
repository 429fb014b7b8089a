/*
 * Stand-in for the Alibaba (Baichuan) SDK's task run after the payment app reported success: it
 * asks the trade service which orders are paid, reports onPaySuccess only when some are, a failure
 * otherwise, and closes the trade page.
 */
package com.alibaba.sdk.android.trade.pay;

import android.app.Activity;
import android.os.AsyncTask;

import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.callback.CallbackContext;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.impl.TradeHelper;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.alibaba.sdk.android.trade.ui.TradeWebViewActivity;
import com.alibaba.sdk.android.util.CommonUtils;

import java.util.Collections;
import java.util.List;

public class PaySuccessTask extends AsyncTask<Void, Void, TradeResult> {

    private final Activity activity;

    public PaySuccessTask(Activity activity) {
        this.activity = activity;
    }

    public void execute() {
        super.execute();
    }

    @Override
    protected TradeResult doInBackground(Void... params) {
        List<Long> orderIds = activity instanceof TradeWebViewActivity && ((TradeWebViewActivity) activity).orderIds != null
                ? ((TradeWebViewActivity) activity).orderIds : Collections.<Long>emptyList();
        try {
            return TradeHelper.queryPayResult(orderIds);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(TradeResult result) {
        TradeProcessCallback callback = CallbackContext.tradeProcessCallback;
        if (result != null && result.paySuccessOrders != null && !result.paySuccessOrders.isEmpty()) {
            if (callback != null) {
                callback.onPaySuccess(result);
            }
        } else {
            CommonUtils.onFailure(callback, ResultCode.SYSTEM_EXCEPTION);
        }
        activity.finish();
    }
}
