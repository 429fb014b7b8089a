/*
 * Scheduled task that holds the arguments of one add-to-cart request until it runs, then passes
 * them unchanged to CartWebLauncher.addItemToCart.
 */
package com.alibaba.sdk.android.trade.cart;

import android.app.Activity;

import com.alibaba.sdk.android.task.AbsRunnable;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TaokeParams;

import java.util.Map;

final class AddItemTask extends AbsRunnable {

    final CartServiceImpl owner;
    final Activity activity;
    final TradeProcessCallback callback;
    /**
     * Holds the callbackUrl argument from CartServiceImpl and is passed back as the callbackUrl
     * parameter of addItemToCart.
     */
    final String title;
    final String itemId;
    final Map extraParams;
    final TaokeParams taokeParams;

    AddItemTask(CartServiceImpl owner, Activity activity, TradeProcessCallback callback, String title, String itemId, Map extraParams, TaokeParams taokeParams) {
        this.owner = owner;
        this.activity = activity;
        this.callback = callback;
        this.title = title;
        this.itemId = itemId;
        this.extraParams = extraParams;
        this.taokeParams = taokeParams;
    }

    @Override
    public final void runWithoutException() {
        // There is no CallbackContext assignment here, unlike ShowCartTask, because addItemToCart
        // stores the callback itself.
        CartWebLauncher.getInstance().addItemToCart(activity, callback, title, itemId, extraParams, taokeParams);
    }
}
