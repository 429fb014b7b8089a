package com.alibaba.sdk.android.trade;

import android.app.Activity;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TaokeParams;

import java.util.Map;

/**
 * 电商Sdk购物车，交易等服务提供方法
 */
public interface CartService {
    /**
     * 添加商品到购物车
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
    public void addItem2Cart(Activity activity, TradeProcessCallback callback, String callbackUrl, String itemId,
                             Map<String, String> exParams);


    /**
     * 添加淘客商品到购物车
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
    public void addTaoKeItem2Cart(Activity activity, TradeProcessCallback callback, String callbackUrl, String itemId,
                                  Map<String, String> exParams, TaokeParams taokeParams);

    /**
     * 展示购物车
     * 
     * @param activity
     *            承载android sdk WebView的Activity
     * @param callback
     *            交易回调函数
     */
    public void showCart(Activity activity, TradeProcessCallback callback);


}
