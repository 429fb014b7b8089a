/*
 * Static helpers behind the trade services. They check caller order items and convert them to
 * internal items, ask the "GetOrderURL" RPC for an order confirmation page, query payment results
 * through "QueryPayResult", and open TradeWebViewActivity. toInternalOrderItems yields the list
 * that getOrderUrl takes. The RPC methods block and read rpcService and appKey from TradeConfig.
 * The page openers store the callback in the static CallbackContext.tradeProcessCallback before
 * starting the activity with request code 3.
 */
package com.alibaba.sdk.android.trade.impl;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.sdk.android.ConfigManager;
import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.callback.CallbackContext;
import com.alibaba.sdk.android.rpc.model.RpcRequest;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.H5ConfirmPageUrlResp;
import com.alibaba.sdk.android.trade.model.InternalOrderItem;
import com.alibaba.sdk.android.trade.model.OrderItem;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.alibaba.sdk.android.trade.parser.TradeResponseParser;
import com.alibaba.sdk.android.trade.ui.TradeWebViewActivity;
import com.alibaba.sdk.android.util.CommonUtils;
import com.alibaba.sdk.android.util.TaeSdkLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TradeHelper {

	private static final String LOG_TAG = TradeHelper.class.getSimpleName();

	/**
	 * 私有构造函数
	 */
	private TradeHelper() {
		// empty
	}

	// ====================================================================================================================
	// 同步方法
	// ====================================================================================================================
	public static H5ConfirmPageUrlResp getOrderUrl(List<InternalOrderItem> orderItems) {
		if (TaeSdkLog.isLogEnabled()) {
			TaeSdkLog.d(LOG_TAG, "request: " + orderItems);
		}

		RpcRequest request = new RpcRequest();
		request.target = "GetOrderURL";
		request.version = ConfigManager.HSF_SERVICE_VERSION;

		Map<String, Object> params = new HashMap<String, Object>();

		Map<String, Object> orderRequest = new HashMap<String, Object>();
		orderRequest.put("appKey", TradeConfig.appKey);

		// Each item becomes a JSONObject with itemId, quantity and skuId. A JSONException from put
		// is logged and rethrown as an unchecked RuntimeException that carries only its message.
		List<JSONObject> orderItemDTOs = new ArrayList<JSONObject>(orderItems.size());
		try {
			for (InternalOrderItem orderItem : orderItems) {
				JSONObject orderItemJson = new JSONObject();
				orderItemJson.put("itemId", orderItem.itemId);
				orderItemJson.put("quantity", orderItem.quantity);
				orderItemJson.put("skuId", orderItem.skuId);
				orderItemDTOs.add(orderItemJson);
			}
		} catch (JSONException e) {
			TaeSdkLog.printStackTraceAndMore(e);
			throw new RuntimeException(e.getMessage());
		}

		orderRequest.put("orderItemDTOs", orderItemDTOs);
		// skipURL is sent explicitly as null, which HashMap permits.
		orderRequest.put("skipURL", null);

		params.put("request", orderRequest);

		request.params = params;

		String orderJson = TradeConfig.rpcService.invoke(request);
		// TradeResponseParser parses the raw reply, and this method adds no checks of its own on
		// the parsed response.
		H5ConfirmPageUrlResp confirmUrlResp = TradeResponseParser.parseConfirmPageUrlResp(orderJson);
		if (TaeSdkLog.isLogEnabled()) {
			TaeSdkLog.d(LOG_TAG, "getOrderUrl result: " + confirmUrlResp);
		}
		return confirmUrlResp;
	}

    /**
     * 转内部使用的对象
     */
	public static InternalOrderItem toInternalOrderItem(OrderItem orderItem, TradeProcessCallback tradeProcessCallback) {
		// Checks run in a fixed order: a missing item, itemId or quantity; an itemId that
		// securityGuardService cannot resolve; a skuId that is not a decimal long; then a quantity
		// of zero or below. Each failure reports ILLEGAL_PARAM to the callback once and returns
		// null.
		if (orderItem == null || orderItem.itemId == null || orderItem.quantity == null) {
			CommonUtils.onFailure(tradeProcessCallback, ResultCode.ILLEGAL_PARAM);
			return null;
		}

		InternalOrderItem oi = new InternalOrderItem();

		Long itemId = TradeConfig.securityGuardService.analyzeItemId(orderItem.itemId);
		if (itemId == null) {
			CommonUtils.onFailure(tradeProcessCallback, ResultCode.ILLEGAL_PARAM);
			return null;
		}
		oi.itemId = itemId;

		try {
			// A missing skuId becomes 0. For example, skuId "123" gives 123L, while "12a" throws
			// NumberFormatException and fails with ILLEGAL_PARAM.
			if (orderItem.skuId == null) {
				oi.skuId = 0L;
			} else {
				oi.skuId = Long.parseLong(orderItem.skuId);
			}
		} catch (NumberFormatException e) {
			CommonUtils.onFailure(tradeProcessCallback, ResultCode.ILLEGAL_PARAM);
			return null;
		}

		// Quantity is checked only after the id lookups, so an item with quantity 0 still passes
		// through analyzeItemId first.
		if (orderItem.quantity <= 0) {
			CommonUtils.onFailure(tradeProcessCallback, ResultCode.ILLEGAL_PARAM);
			return null;
		}
		oi.quantity = orderItem.quantity;

		if (TaeSdkLog.isLogEnabled()) {
			TaeSdkLog.d(LOG_TAG, "order item: " + oi);
		}

		return oi;
	}

	/**
	 * 转内部使用对象
	 */
	public static List<InternalOrderItem> toInternalOrderItems(List<OrderItem> orderItems, TradeProcessCallback tradeProcessCallback) {
		// A null or empty list fails with ILLEGAL_PARAM. Items convert in order, and the first
		// invalid one stops the loop. For three items where the second has quantity 0, one
		// ILLEGAL_PARAM is reported, null is returned, and the already converted first item is
		// dropped.
		if (orderItems == null || orderItems.isEmpty()) {
			CommonUtils.onFailure(tradeProcessCallback, ResultCode.ILLEGAL_PARAM);
			return null;
		}

		List<InternalOrderItem> ois = new ArrayList<InternalOrderItem>();

		for (OrderItem orderItem : orderItems) {
			InternalOrderItem internalOrderItem = toInternalOrderItem(orderItem, tradeProcessCallback);
			if (internalOrderItem == null) {
				return null;
			}
			ois.add(internalOrderItem);
		}

		return ois;
	}

	// ====================================================================================================================

	public static void openUrl(Activity activity, TradeProcessCallback callback, String url) {
		// Behaves exactly like startTradeWebView; no "caller" extra is added.
		startTradeWebView(activity, callback, url);
	}

	/**
	 * Sends the order ids as the "orderIdList" param, blocks until the reply arrives, and lets
	 * TradeResponseParser turn it into a TradeResult.
	 */
	public static TradeResult queryPayResult(List<Long> orderIdList) {
		RpcRequest request = new RpcRequest();
		request.target = "QueryPayResult";
		request.version = ConfigManager.HSF_SERVICE_VERSION;

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("orderIdList", orderIdList);

		request.params = params;

		String result = TradeConfig.rpcService.invoke(request);

		return TradeResponseParser.parseTradeResult(result);
	}

	public static void showPage(Activity activity, TradeProcessCallback callback, String url) {
		// The callback lives in one static slot, so opening another page before this one returns
		// replaces the earlier callback.
		CallbackContext.tradeProcessCallback = callback;

		Intent intent = new Intent(activity, TradeWebViewActivity.class);
		intent.putExtra("url", url);
		// This "caller" extra is the only difference from startTradeWebView.
		intent.putExtra("caller", "showPage");

		// Request code 3 is what the calling activity receives in onActivityResult when this page
		// finishes.
		activity.startActivityForResult(intent, 3);
	}

	public static void startTradeWebView(Activity activity, TradeProcessCallback callback, String url) {
		CallbackContext.tradeProcessCallback = callback;

		Intent intent = new Intent(activity, TradeWebViewActivity.class);
		intent.putExtra("url", url);

		activity.startActivityForResult(intent, 3);
	}

	// ====================================================================================================================
	// 单例相关
	// ====================================================================================================================
	private static final class SingletonHolder {
		private static final TradeHelper INSTANCE = new TradeHelper();
	}

	public static TradeHelper getInstance() {
		return SingletonHolder.INSTANCE;
	}
}
