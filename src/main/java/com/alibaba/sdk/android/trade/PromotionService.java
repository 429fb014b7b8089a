/*
 * Declares promotion pages shown in the SDK WebView: an e-ticket item detail page that reports
 * through a TradeProcessCallback, and a shop's coupon sharing page that reports through a
 * FailureCallback when coupons can't be shown.
 */
package com.alibaba.sdk.android.trade;

import android.app.Activity;

import com.alibaba.sdk.android.callback.FailureCallback;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;

public interface PromotionService {
    /**
     * 展示电子票商品详情页
     *
     * @param activity
     *            承载android sdk WebView的Activity
     * @param itemId
     *            商品ID
     */
    public void showETicketDetail(Activity activity, long itemId, TradeProcessCallback callback);

    /**
     * 优惠券分享
     * @param activity 承载android sdk WebView的Activity
     * @param shopTitle 店铺名称
     * @param shopId 店铺ID
     * @param failureCallback 如果无法显示优惠券，则调用该回调
     */
    void showPromotions(Activity activity, String shopTitle, String shopId, FailureCallback failureCallback);
}
