/*
 * Builds a buy-mode item page URL from an item id and extra parameters, traces it, and opens it
 * through TradeHelper. It reports ILLEGAL_PARAM to the callback when the pid is empty or the id
 * can't be resolved.
 */
package com.alibaba.sdk.android.trade.order;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.impl.TaokeTraceManager;
import com.alibaba.sdk.android.trade.impl.TradeConfig;
import com.alibaba.sdk.android.trade.impl.TradeHelper;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.util.CommonUtils;
import com.alibaba.sdk.android.util.HttpHelper;

import java.util.Map;

final class ShowOrderWithSkuTask implements Runnable {

    final OrderServiceImpl owner;
    final Activity activity;
    final TradeProcessCallback callback;
    final String title;
    final String itemId;
    final Map extraParams;
    final TaokeParams taokeParams;
    /**
     * True selects the "tvsku" fragment; the TV order methods set it.
     */
    final boolean tvMode;

    ShowOrderWithSkuTask(OrderServiceImpl owner, Activity activity, TradeProcessCallback callback, String title, String itemId,
                         Map extraParams, TaokeParams taokeParams, boolean tvMode) {
        this.owner = owner;
        this.activity = activity;
        this.callback = callback;
        this.title = title;
        this.itemId = itemId;
        this.extraParams = extraParams;
        this.taokeParams = taokeParams;
        this.tvMode = tvMode;
    }

    @Override
    public final void run() {
        String url = null;
        OrderServiceHolder holder = OrderServiceHolder.InstanceHolder.INSTANCE;
        // Repeats the caller's pid check; a null taokeParams means a plain purchase and passes
        // through.
        if (taokeParams != null && TextUtils.isEmpty(taokeParams.pid)) {
            CommonUtils.onFailure(callback, ResultCode.ILLEGAL_PARAM);
        } else {
            if (itemId != null) {
                Long id = TradeConfig.securityGuardService.analyzeItemId(itemId);
                if (id != null) {
                    // Null extraParams give an empty parameter string, so the format call still
                    // receives its argument.
                    String exParamStr = extraParams != null ? HttpHelper.encodeRequest(extraParams) : "";
                    // TV pages use their own SKU fragment
                    String fragment = tvMode ? "tvsku" : "sku";
                    // For a resolved id 123 in TV mode, the formatted snapWithIdUrl gets
                    // action_tae=buy and from_tae=true appended and "#tvsku" as its fragment; the
                    // cart path uses action_tae=cart instead.
                    url = Uri.parse(String.format(TradeConfig.snapWithIdUrl, id, exParamStr)).buildUpon()
                            .appendQueryParameter("action_tae", "buy").appendQueryParameter("from_tae", "true")
                            .fragment(fragment).build().toString();
                }
            }
            if (url == null) {
                CommonUtils.onFailure(callback, ResultCode.ILLEGAL_PARAM);
            } else {
                // Resolves the id again because the earlier one is scoped to the block above;
                // taokeParams may be null here for the plain SKU calls.
                Long id = TradeConfig.securityGuardService.analyzeItemId(itemId);
                if (id != null) {
                    TaokeTraceManager.getInstance().traceAsync(id, url, taokeParams);
                }
                TradeHelper.getInstance().openUrl(activity, callback, url);
            }
        }
    }
}
