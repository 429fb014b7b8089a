/*
 * Deferred work for the taoke detail page reached through an open item id. The task combines the
 * pid check of TaokeItemDetailTask with the id resolution of OpenItemDetailTask. Checks run in
 * order, pid, then open id, then item type. The first one that fails reports through the callback
 * and ends the task, so a caller sees at most one failure.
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

final class TaokeOpenItemDetailTask implements Runnable {
    final ItemServiceImpl service;
    final TaokeParams taokeParams;
    final TradeProcessCallback callback;
    final String openItemId;
    final Map extraParams;
    final int type;
    final Activity activity;

    TaokeOpenItemDetailTask(ItemServiceImpl service, TaokeParams taokeParams, TradeProcessCallback callback, String openItemId, Map extraParams, int type, Activity activity) {
        this.service = service;
        this.taokeParams = taokeParams;
        this.callback = callback;
        this.openItemId = openItemId;
        this.extraParams = extraParams;
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void run() {
        // With a missing or empty pid the open id is never analyzed, and ILLEGAL_PARAM is
        // reported.
        if(taokeParams == null || TextUtils.isEmpty(taokeParams.pid)) {
            CommonUtils.onFailure(callback, ResultCode.ILLEGAL_PARAM);
            return;
        }
        // This call reports ILLEGAL_PARAM itself when resolution fails.
        Long itemId = ItemHelper.InstanceHolder.INSTANCE.parseItemId(openItemId, callback);
        if (itemId != null) {
            String url = ItemServiceImpl.buildItemUrl(callback, type, itemId, extraParams);
            // An empty result means an unsupported type that buildItemUrl has already reported.
            if (!TextUtils.isEmpty(url)) {
                TaokeTraceManager.getInstance();
                // The resolved numeric id is passed to the trace query, not the open id. The query
                // runs before the page opens.
                TaokeTraceManager.queryTaokeTrace(itemId, taokeParams);
                ItemHelper.InstanceHolder.INSTANCE.showItemDetail(activity, callback, url);
            }
        }
    }
}
