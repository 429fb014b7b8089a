/*
 * Deferred work for showing an item detail page from an open item id. The task resolves the open
 * id to a numeric id, builds the url for the given type, and opens it.
 */
package com.alibaba.sdk.android.trade.item;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.sdk.android.task.AbsRunnable;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;

import java.util.Map;

final class OpenItemDetailTask extends AbsRunnable {
    final ItemServiceImpl service;
    final String openItemId;
    final TradeProcessCallback callback;
    final Map extraParams;
    final int type;
    final Activity activity;

    OpenItemDetailTask(ItemServiceImpl service, String openItemId, TradeProcessCallback callback, Map extraParams, int type, Activity activity) {
        this.service = service;
        this.openItemId = openItemId;
        this.callback = callback;
        this.extraParams = extraParams;
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void runWithoutException() {
        // A null result means the id was null or could not be analyzed. The failure has already
        // gone to the callback, so the task just stops.
        Long itemId = ItemHelper.InstanceHolder.INSTANCE.parseItemId(openItemId, callback);
        if (itemId != null) {
            // The Long is unboxed into buildItemUrl's long parameter, which is safe because null
            // was excluded above.
            String url = ItemServiceImpl.buildItemUrl(callback, type, itemId, extraParams);
            if (!TextUtils.isEmpty(url)) {
                ItemHelper.InstanceHolder.INSTANCE.showItemDetail(activity, callback, url);
            }
        }
    }
}
