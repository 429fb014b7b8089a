/*
 * Scheduled task that opens the cart page for a showCart call.
 */
package com.alibaba.sdk.android.trade.cart;

import android.app.Activity;

import com.alibaba.sdk.android.callback.CallbackContext;
import com.alibaba.sdk.android.task.AbsRunnable;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;

final class ShowCartTask extends AbsRunnable {

    final CartServiceImpl owner;
    final TradeProcessCallback callback;
    final Activity activity;

    ShowCartTask(CartServiceImpl owner, TradeProcessCallback callback, Activity activity) {
        this.owner = owner;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void runWithoutException() {
        // Replaces whatever callback the shared slot held, and does so before the launch, because
        // openCart itself never sets it.
        CallbackContext.tradeProcessCallback = callback;
        CartWebLauncher.getInstance().openCart(activity);
    }
}
