package com.garrofen.mocha;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.callback.InitResultCallback;

/**
 * 百川初始化回调: logs whether the Alibaba SDK came up; the taobao item pages ask it for its
 * services later (AlibabaSDK.getService), so a failure only leaves those pages unavailable.
 */
public class AlibabaInitCallback implements InitResultCallback {

	private final String tag;

	public AlibabaInitCallback(Context context) {
		tag = context.getPackageName();
	}

	@Override
	public void onSuccess() {
		Log.d(tag, "AlibabaSDK init success");
	}

	@Override
	public void onFailure(int code, String msg) {
		Log.e(tag, "AlibabaSDK init failed: " + code + " " + msg);
	}
}
