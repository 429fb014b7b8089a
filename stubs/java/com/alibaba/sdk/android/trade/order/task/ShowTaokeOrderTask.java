/*
 * Stand-in for the Alibaba (Baichuan) SDK's ShowTaokeOrderTask: asks the trade service for the confirm-order page
 * of the items and opens it, or reports the failure to the callback.
 */
package com.alibaba.sdk.android.trade.order.task;

import android.app.Activity;
import android.os.AsyncTask;

import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.impl.TradeHelper;
import com.alibaba.sdk.android.trade.model.H5ConfirmPageUrlResp;
import com.alibaba.sdk.android.trade.model.InternalOrderItem;
import com.alibaba.sdk.android.trade.model.OrderItem;
import com.alibaba.sdk.android.trade.model.TaokeParams;

import java.util.Collections;
import java.util.List;

public class ShowTaokeOrderTask extends AsyncTask<Void, Void, H5ConfirmPageUrlResp> {

    private final Activity activity;
    private final TradeProcessCallback callback;
    private final List<OrderItem> orderItems;

    public ShowTaokeOrderTask(Activity activity, TradeProcessCallback callback, OrderItem orderItem, TaokeParams taokeParams) {
        this.activity = activity;
        this.callback = callback;
        this.orderItems = Collections.singletonList(orderItem);
    }

    public void execute() {
        super.execute();
    }

    @Override
    protected H5ConfirmPageUrlResp doInBackground(Void... params) {
        List<InternalOrderItem> items = TradeHelper.toInternalOrderItems(orderItems, callback);
        return items == null ? null : TradeHelper.getOrderUrl(items);
    }

    @Override
    protected void onPostExecute(H5ConfirmPageUrlResp resp) {
        if (resp == null) {
            return;
        }
        if (resp.success && resp.confirmPageURL != null) {
            TradeHelper.startTradeWebView(activity, callback, resp.confirmPageURL);
        } else if (callback != null) {
            callback.onFailure(ResultCode.SYSTEM_EXCEPTION.code, resp.errorMsg);
        }
    }
}
