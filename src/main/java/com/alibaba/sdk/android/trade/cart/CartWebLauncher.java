/*
 * Launches TradeWebViewActivity for the cart: openCart shows the cart page, and addItemToCart
 * builds an item page URL that opens in add-to-cart mode. Both start the activity for result with
 * request code 3, passing the page in the "url" extra. openCart adds the cart title in the "title"
 * extra, and addItemToCart the caller's callback URL in the "callbackUrl" extra. addItemToCart also
 * stores the caller's TradeProcessCallback in the shared CallbackContext slot
 * and starts an async trace for taoke items.
 */
package com.alibaba.sdk.android.trade.cart;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.callback.CallbackContext;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.impl.TaokeTraceManager;
import com.alibaba.sdk.android.trade.impl.TradeConfig;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.trade.ui.TradeWebViewActivity;
import com.alibaba.sdk.android.util.CommonUtils;
import com.alibaba.sdk.android.util.HttpHelper;
import com.alibaba.sdk.android.util.ResourceUtils;

import java.util.Map;

public class CartWebLauncher {

    public static final String TAG = CartWebLauncher.class.getSimpleName();

    private CartWebLauncher() {}

    /**
     * Singleton helper
     */
    private static final class Holder { 
        /**
         * Created once, when getInstance first touches Holder; the class-holder idiom gives lazy
         * creation without explicit locking.
         */
        private static final CartWebLauncher INSTANCE = new CartWebLauncher();
    } 

    public static CartWebLauncher getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * <p>
     * open cart
     * </p>
     */

    public static void openCart(Activity ctx) {

        // This is a static method, so the instance returned by getInstance plays no part here;
        // callers must set CallbackContext themselves, as ShowCartTask does.
        Intent intent = new Intent(ctx, TradeWebViewActivity.class);
        intent.putExtra("url", TradeConfig.bagUrl);
        intent.putExtra("title", ResourceUtils.getString("com_taobao_tae_sdk_cart_title"));
        ctx.startActivityForResult(intent, 3);
    }

    /**
     * <p>
     * add an item into cart.
     * </p>
     * 
     * @param itemID
     *            item id
     */
    public static void addItemToCart(Activity ctx, TradeProcessCallback tradeProcessCallback, String callbackUrl, String itemID, Map<String, String> exParams, TaokeParams taokeParams) {

        String url = null;
        // Set before validation, so the shared slot holds this callback even when the call then
        // fails with ILLEGAL_PARAM.
        CallbackContext.tradeProcessCallback = tradeProcessCallback;
        if (itemID != null) {
            Long itemId = null;
            itemId = TradeConfig.securityGuardService.analyzeItemId(itemID);
            String exParamStr = "";
            // A null result from analyzeItemId leaves url null, and the check below turns that
            // into an ILLEGAL_PARAM failure instead of opening a page.
            if (itemId != null) {
                if (exParams != null) {
                    exParamStr = HttpHelper.encodeRequest(exParams);
                }
                // For a resolved id 123, the formatted snapWithIdUrl gets action_tae=cart and
                // from_tae=true appended as query parameters and "#sku" as its fragment.
                url = Uri.parse(String.format(TradeConfig.snapWithIdUrl, itemId, exParamStr))
                        .buildUpon().appendQueryParameter("action_tae", "cart").appendQueryParameter("from_tae", "true")
                        .fragment("sku").build().toString();
            }
        }

        if (url == null) {
            CommonUtils.onFailure(tradeProcessCallback, ResultCode.ILLEGAL_PARAM);
        } else {
            if (taokeParams != null) {
                // The id is resolved again from the raw itemID string, because the earlier local
                // is out of scope here.
                Long itemId = TradeConfig.securityGuardService.analyzeItemId(itemID);
                if (itemId != null) {
                    TaokeTraceManager.getInstance().traceAsync(itemId, url, taokeParams);
                }
            }
            Intent intent = new Intent(ctx, TradeWebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("callbackUrl", callbackUrl);
            ctx.startActivityForResult(intent, 3);
        }
    }
}
