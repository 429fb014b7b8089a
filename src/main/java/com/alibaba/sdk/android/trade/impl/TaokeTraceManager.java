/*
 * Sends a tracking record for an item and its TaokeParams to the "sdktaoketrace" RPC target and
 * parses the JSON reply into a Result<String>. queryTaokeTrace blocks on the RPC call and reads
 * rpcService, appKey and utdid from TradeConfig, so those must be filled before it runs.
 * traceAsync hands the same query to a TaokeTraceTask so the caller's thread does not wait. The
 * single instance is built lazily by the holder class.
 */
package com.alibaba.sdk.android.trade.impl;

import com.alibaba.sdk.android.ConfigManager;
import com.alibaba.sdk.android.model.Result;
import com.alibaba.sdk.android.rpc.model.RpcRequest;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.util.JSONUtils;
import com.alibaba.sdk.android.util.TaeSdkLog;

import java.util.HashMap;
import java.util.Map;

public class TaokeTraceManager {

	static final String LOG_TAG = TaokeTraceManager.class.getSimpleName();

	/**
	 * 私有构造函数
	 */
	private TaokeTraceManager() {
		// empty
	}

	// ====================================================================================================================
	// 同步方法
	// ====================================================================================================================
	public static Result<String> queryTaokeTrace(Long itemId, TaokeParams taokeParams) {
		// With no params it returns null rather than a Result. itemId is passed on as given, even
		// when null.
		if (taokeParams == null) {
			return null;
		}

		RpcRequest request = new RpcRequest();
		request.target = "sdktaoketrace";
		request.version = ConfigManager.HSF_SERVICE_VERSION;

		Map<String, Object> params = new HashMap<String, Object>();

		// The fields travel as one nested map under the "taokeTrace" key of the request params.
		// appKey and utdid come from TradeConfig, not from the caller.
		Map<String, Object> taokeTrace = new HashMap<String, Object>();
		taokeTrace.put("itemId", itemId);
		taokeTrace.put("pid", taokeParams.pid);
		taokeTrace.put("appKey", TradeConfig.appKey);
		taokeTrace.put("utdid", TradeConfig.utdid);
		taokeTrace.put("subPid", taokeParams.subPid);
		taokeTrace.put("unionId", taokeParams.unionId);

		params.put("taokeTrace", taokeTrace);

		request.params = params;

		// The RPC call is synchronous. The raw JSON is logged only when logging is on, and is then
		// handed to JSONUtils.toStringResult.
		String result = TradeConfig.rpcService.invoke(request);

		if (TaeSdkLog.isLogEnabled()) {
			TaeSdkLog.d(LOG_TAG, "tktrace result json: " + result);
		}

		return JSONUtils.toStringResult(result);
	}

	// ====================================================================================================================
	// 异步方法
	// ====================================================================================================================
	public final void traceAsync(Long itemId, String itemEncryptId, TaokeParams taokeParams) {

		// itemEncryptId goes to the task as its extraString. The query the task runs uses only
		// itemId and taokeParams.
		new TaokeTraceTask(this, itemId, itemEncryptId, taokeParams).execute();
	}

	// ====================================================================================================================
	// 单例相关
	// ====================================================================================================================
	private static final class SingletonHolder {
		/**
		 * The holder class loads on the first getInstance call, so the instance is created then,
		 * and the JVM's class initialization guards it across threads.
		 */
		private static final TaokeTraceManager INSTANCE = new TaokeTraceManager();
	}

	public static TaokeTraceManager getInstance() {
		return SingletonHolder.INSTANCE;
	}
}
