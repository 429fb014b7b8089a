/*
 * Deferred work that opens an arbitrary url through TradeHelper.showPage.
 */
package com.alibaba.sdk.android.trade.item;

import android.app.Activity;

import com.alibaba.sdk.android.task.AbsRunnable;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.impl.TradeHelper;

final class PageTask extends AbsRunnable {
    final ItemServiceImpl service;
    final Activity activity;
    final TradeProcessCallback callback;
    final String pageUrl;

    PageTask(ItemServiceImpl service, Activity activity, TradeProcessCallback callback, String pageUrl) {
        this.service = service;
        this.activity = activity;
        this.callback = callback;
        this.pageUrl = pageUrl;
    }

    @Override
    public void runWithoutException() {
        TradeHelper.getInstance();
        // pageUrl comes from ItemServiceImpl.showPage, which has already rejected empty values.
        TradeHelper.showPage(activity, callback, pageUrl);
    }
}
