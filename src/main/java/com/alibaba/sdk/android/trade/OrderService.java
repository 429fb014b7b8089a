package com.alibaba.sdk.android.trade;

import android.app.Activity;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.OrderItem;
import com.alibaba.sdk.android.trade.model.TaokeParams;

import java.util.List;
import java.util.Map;

/**
 * 电商Sdk订单相关服务提供方法
 */
public interface OrderService {
    /**
     * 根据选中的商品创建订单
     * 
     * @param activity
     *            承载android sdk WebView的Activity
     * @param callback
     *            交易回调函数
     * @param orderItems
     *            购买商品列表
     */
    public void showOrder(Activity activity, TradeProcessCallback callback, List<OrderItem> orderItems);


    /**
     * 通过商品Id购买商品
     * 
     * @param activity
     *            承载android sdk WebView的Activity
     * @param callback
     *            交易回调函数
     * @param itemId
     *            商品Id
     * @param exParams
     *            商品额外参数
     */
    public void showOrderWithSKU(Activity activity, TradeProcessCallback callback, String callbackUrl, String itemId,
                                 Map<String, String> exParams);

    /**
     * 通过商品Id购买淘客商品
     *
     * @param activity
     *            承载android sdk WebView的Activity
     * @param callback
     *            交易回调函数
     * @param itemId
     *            商品Id
     * @param exParams
     *            商品额外参数
     * @param taokeParams
     *            淘客参数
     */
    public void showTaoKeOrderWithSKU(Activity activity, TradeProcessCallback callback, String callbackUrl, String itemId,
                                      Map<String, String> exParams, TaokeParams taokeParams);


    /**
     * 通过商品Id购买TV版商品
     *
     * @param activity
     *            承载android sdk WebView的Activity
     * @param callback
     *            交易回调函数
     * @param itemId
     *            商品Id
     * @param exParams
     *            商品额外参数
     */
    public void showTvOrderWithSKU(Activity activity, TradeProcessCallback callback, String callbackUrl, String itemId,
                                      Map<String, String> exParams);

    /**
     * 通过商品Id购买TV版淘客商品
     * @param activity
     *            承载android sdk WebView的Activity
     * @param callback
     *            交易回调函数
     * @param itemId
     *            商品Id
     * @param exParams
     *            商品额外参数
     * @param taokeParams
     *            淘客参数
     */
    public void showTaoKeTvOrderWithSKU(Activity activity, TradeProcessCallback callback, String callbackUrl, String itemId,
                                      Map<String, String> exParams, TaokeParams taokeParams);

    /**
     * 通过淘宝商品Id立即购买淘客商品
     *
     * @param activity
     *            承载android sdk WebView的Activity
     * @param callback
     *            交易回调函数
     * @param orderItem
     *            商品购买信息
     * @param taokeParams
     *            淘客参数
     */
    public void showTaokeOrder(Activity activity, TradeProcessCallback callback, OrderItem orderItem,
                               TaokeParams taokeParams);

}
