/*
 * Deferred work for showing an item detail page by its numeric id. The task builds the url from
 * type, id and extra params, then opens it through ItemHelper.
 */
package com.alibaba.sdk.android.trade.item;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.sdk.android.task.AbsRunnable;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;

import java.util.Map;

final class ItemDetailTask extends AbsRunnable {
    final ItemServiceImpl service;
    final TradeProcessCallback callback;
    final int type;
    final long itemId;
    final Map extraParams;
    final Activity activity;

    ItemDetailTask(ItemServiceImpl service, TradeProcessCallback callback, int type, long itemId,
        Map extraParams, Activity activity) {
        this.service = service;
        this.callback = callback;
        this.type = type;
        this.itemId = itemId;
        this.extraParams = extraParams;
        this.activity = activity;
    }

    @Override
    public void runWithoutException() {
        String url = ItemServiceImpl.buildItemUrl(callback, type, itemId, extraParams);
        if (!TextUtils.isEmpty(url)) {
            ItemHelper.InstanceHolder.INSTANCE.showItemDetail(activity, callback, url);
        }
    }
}
