/*
 * Deferred work for the taoke variant of the numeric-id detail page. The task checks taoke params,
 * builds the url, asks TaokeTraceManager to query a trace for the item, and then opens the page.
 * Unlike ItemDetailTask, it implements Runnable directly.
 */
package com.alibaba.sdk.android.trade.item;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.impl.TaokeTraceManager;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.util.CommonUtils;

import java.util.Map;

final class TaokeItemDetailTask implements Runnable {

    final ItemServiceImpl service;
    final TaokeParams taokeParams;
    final TradeProcessCallback callback;
    final int type;
    final long itemId;
    final Map extraParams;
    final Activity activity;

    TaokeItemDetailTask(ItemServiceImpl service, TaokeParams taokeParams, TradeProcessCallback callback, int type, long itemId,
        Map extraParams, Activity activity) {
        this.service = service;
        this.taokeParams = taokeParams;
        this.callback = callback;
        this.type = type;
        this.itemId = itemId;
        this.extraParams = extraParams;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The pid check runs first. A missing pid reports ILLEGAL_PARAM and returns before the
        // item type is looked at, so only one failure is ever reported.
        if(taokeParams == null || TextUtils.isEmpty(taokeParams.pid)) {
            CommonUtils.onFailure(callback, ResultCode.ILLEGAL_PARAM);
            return;
        }
        String url = ItemServiceImpl.buildItemUrl(callback, type, itemId, extraParams);
        // Null means an unsupported type that has already been reported.
        if (url != null) {
            TaokeTraceManager.getInstance();
            // The trace query is made before the page opens, and only for a url that was actually
            // built.
            TaokeTraceManager.queryTaokeTrace(Long.valueOf(itemId), taokeParams);
            ItemHelper.InstanceHolder.INSTANCE.showItemDetail(activity, callback, url);
        }
    }

}
