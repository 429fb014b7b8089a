/*
 * Stand-in for the Alibaba (Baichuan) SDK's promotion pages: opens the e-ticket or shop promotion
 * page in the trade web page.
 */
package com.alibaba.sdk.android.trade.promotion;

import android.app.Activity;
import android.net.Uri;

import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.callback.FailureCallback;
import com.alibaba.sdk.android.trade.PromotionService;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.impl.TradeConfig;
import com.alibaba.sdk.android.trade.impl.TradeHelper;
import com.alibaba.sdk.android.util.CommonUtils;

public class PromotionServiceImpl implements PromotionService {

    @Override
    public void showETicketDetail(Activity activity, long itemId, TradeProcessCallback callback) {
        TradeHelper.startTradeWebView(activity, callback, String.format(TradeConfig.eticketDetailUrl, itemId));
    }

    @Override
    public void showPromotions(Activity activity, String shopTitle, String shopId, FailureCallback failureCallback) {
        if (activity == null || shopId == null) {
            CommonUtils.onFailure(failureCallback, ResultCode.ILLEGAL_PARAM);
            return;
        }
        String url = Uri.parse(TradeConfig.promotionUrl).buildUpon()
                .appendQueryParameter("shopId", shopId)
                .appendQueryParameter("title", shopTitle)
                .toString();
        TradeHelper.startTradeWebView(activity, null, url);
    }
}
