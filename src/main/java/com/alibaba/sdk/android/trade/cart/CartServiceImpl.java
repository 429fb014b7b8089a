/*
 * Implements CartService by wrapping each call in a task that is handed to
 * CommonUtils.startInitWaitTask with an API name label. AddItemTask and ShowCartTask then call
 * CartWebLauncher to open the page.
 */
package com.alibaba.sdk.android.trade.cart;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.trade.CartService;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.util.CommonUtils;

import java.util.Map;

public final class CartServiceImpl implements CartService {

    /**
     * Shared by both add paths; callbackUrl travels to AddItemTask in its title field, and a null
     * taokeParams marks the plain add.
     */
    private void startAddToCart(Activity activity, TradeProcessCallback callback, String callbackUrl, String itemId, Map<String, String> exParams, TaokeParams taokeParams, String method) {
        Runnable task = new AddItemTask(this, activity, callback, callbackUrl, itemId, exParams, taokeParams);
        CommonUtils.startInitWaitTask(activity, callback, task, method);
    }

    @Override
    public final void addItem2Cart(Activity activity, TradeProcessCallback callback, String callbackUrl, String itemId, Map<String, String> exParams) {
        startAddToCart(activity, callback, callbackUrl, itemId, exParams, null, "api_addItem2Cart");
    }

    @Override
    public final void addTaoKeItem2Cart(Activity activity,
                                  TradeProcessCallback callback, String callbackUrl, String itemId, Map<String, String> exParams, TaokeParams taokeParams) {
        // The taoke variant fails fast with ILLEGAL_PARAM when the params or the pid are missing,
        // so no task is scheduled and CartWebLauncher never receives an empty pid.
        if (taokeParams == null || TextUtils.isEmpty(taokeParams.pid)) {
            CommonUtils.onFailure(callback, ResultCode.ILLEGAL_PARAM);
            return;
        }
        startAddToCart(activity, callback, callbackUrl, itemId, exParams, taokeParams, "api_addTaoKeItem2Cart");
    }

    @Override
    public final void showCart(Activity activity, TradeProcessCallback callback) {
        // The task itself stores the callback in CallbackContext before it opens the cart.
        Runnable task = new ShowCartTask(this, callback, activity);
        CommonUtils.startInitWaitTask(activity, callback, task, "api_showCart");
    }

}
