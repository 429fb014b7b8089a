/*
 * Implements OrderService in two ways. The four SKU purchase methods go through startOrderTask,
 * which wraps a ShowOrderWithSkuTask and schedules it with CommonUtils.startInitWaitTask under an
 * API name. showOrder and showTaokeOrder instead build their own task objects and call execute on
 * them directly. The taoke SKU variants validate their params before scheduling anything, and the
 * TV variants differ only by the flag that selects the TV SKU fragment.
 */
package com.alibaba.sdk.android.trade.order;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.trade.OrderService;
import com.alibaba.sdk.android.trade.order.task.ShowOrderTask;
import com.alibaba.sdk.android.trade.order.task.ShowTaokeOrderTask;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.OrderItem;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.util.CommonUtils;

import java.util.List;
import java.util.Map;

public final class OrderServiceImpl implements OrderService {
    /**
     * tvVersion=true makes the task end its URL with the "tvsku" fragment instead of "sku";
     * taokeParams is null for the plain purchase paths.
     */
    private void startOrderTask(Activity activity, TradeProcessCallback callback, String callbackUrl,
                                String itemId, Map<String, String> exParams, TaokeParams taokeParams, String method, boolean tvVersion) {
        Runnable runnable = new ShowOrderWithSkuTask(this, activity, callback, callbackUrl, itemId, exParams,
                taokeParams, tvVersion);
        CommonUtils.startInitWaitTask(activity, callback, runnable, method);
    }

    @Override
    public final void showOrder(Activity activity, TradeProcessCallback callback, List<OrderItem> orderItems) {
        // Bypasses startInitWaitTask; the list of items is handed to ShowOrderTask unchanged.
        new ShowOrderTask(activity, callback, orderItems).execute();
    }

    @Override
    public final void showOrderWithSKU(Activity activity, TradeProcessCallback callback, String callbackUrl,
                                       String itemId, Map<String, String> exParams) {
        startOrderTask(activity, callback, callbackUrl, itemId, exParams, null,
                "api_showOrderWithSKU", false);
    }

    @Override
    public final void showTaoKeOrderWithSKU(Activity activity, TradeProcessCallback callback, String callbackUrl, String itemId, Map<String, String> exParams, TaokeParams taokeParams) {
        // A null params object or an empty pid returns ILLEGAL_PARAM at once, so no task is
        // created.
        if (taokeParams == null || TextUtils.isEmpty(taokeParams.pid)) {
            CommonUtils.onFailure(callback, ResultCode.ILLEGAL_PARAM);
            return;
        }
        startOrderTask(activity, callback, callbackUrl, itemId, exParams, taokeParams,
                "api_showTaokeOrderWithSKU", false);
    }

    @Override
    public final void showTaoKeTvOrderWithSKU(Activity activity, TradeProcessCallback callback, String callbackUrl, String itemId, Map<String, String> exParams, TaokeParams taokeParams) {
        // Same check as the non-TV taoke call; only the API label and the TV flag differ.
        if (taokeParams == null || TextUtils.isEmpty(taokeParams.pid)) {
            CommonUtils.onFailure(callback, ResultCode.ILLEGAL_PARAM);
            return;
        }
        startOrderTask(activity, callback, callbackUrl, itemId, exParams, taokeParams,
                "api_showTaokeTvOrderWithSKU", true);
    }

    @Override
    public final void showTvOrderWithSKU(Activity activity, TradeProcessCallback callback, String callbackUrl, String itemId, Map<String, String> exParams) {
        startOrderTask(activity, callback, callbackUrl, itemId, exParams, null,
                "api_showTvOrderWithSKU", true);
    }

    @Override
    public final void showTaokeOrder(Activity activity,
                               TradeProcessCallback callback, OrderItem orderItem, TaokeParams taokeParams) {
        // Like showOrder, this runs its own task via execute rather than through the init-wait
        // scheduler.
        new ShowTaokeOrderTask(activity, callback, orderItem, taokeParams).execute();
    }
}
