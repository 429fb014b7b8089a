/*
 * Declares how the SDK opens Taobao item pages in its WebView: an item is named by its open item
 * id or its numeric id, with or without taoke params, and showPage loads any given URL. Every
 * method takes the Activity that hosts the SDK WebView, a TradeProcessCallback that receives the
 * trade result, and a UiSettings for the WebView. The item detail methods also take a showType and
 * a map of extra parameters that are added when the page loads.
 */
package com.alibaba.sdk.android.trade;

import android.app.Activity;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.webview.UiSettings;

import java.util.Map;

/**
 * 电商Sdk商品页展示服务提供方法
 */
public interface ItemService {

    /**
     * 展示淘宝商品页面
     *
     * @param activity
     *            承载android sdk WebView的Activity
     * @param callback
     *            交易回调函数
     * @param uiSettings
     *            WebView的ui配置
     * @param openItemId
     *            openId
     * @param extParams
     *            WebView加载页面时加入的参数
     */
    public void showItemDetailByOpenItemId(Activity activity, TradeProcessCallback callback,
                                           UiSettings uiSettings, String openItemId, int showType, Map<String, String> extParams);

    /**
     * Same as the open-item-id variant, but the item is named by its numeric Taobao item id; no
     * taoke params are passed.
     */
    public void showItemDetailByItemId(Activity activity, TradeProcessCallback callback,
                                       UiSettings uiSettings, long itemId, int showType, Map<String, String> extParams);

    /**
     * Opens the given URL in the SDK WebView with the same callback and UI settings, but takes no
     * showType and no extra parameters.
     */
    public void showPage(Activity activity, TradeProcessCallback callback,
                                       UiSettings uiSettings, String url);

    /**
     * 展示淘客商品页面
     *
     * @param activity
     *            承载android sdk WebView的Activity
     * @param callback
     *            交易回调函数
     * @param uiSettings
     *            WebView的ui配置
     * @param openItemId
     *            openId
     * @param extParams
     *            WebView加载页面时加入的参数
     * @param taokeParams
     *            淘客参数
     */
    public void showTaokeItemDetailByOpenItemId(Activity activity, TradeProcessCallback callback,
                                                UiSettings uiSettings, String openItemId, int showType, Map<String, String> extParams, TaokeParams taokeParams);

    /**
     * 展示淘客商品页面
     *
     * @param activity
     *            承载android sdk WebView的Activity
     * @param callback
     *            交易回调函数
     * @param uiSettings
     *            WebView的ui配置
     * @param itemId
     *            商品ID
     * @param extParams
     *            WebView加载页面时加入的参数
     * @param taokeParams
     *            淘客参数
     */
    public void showTaokeItemDetailByItemId(Activity activity, TradeProcessCallback callback,
                                            UiSettings uiSettings, long itemId, int showType, Map<String, String> extParams, TaokeParams taokeParams);



}
