package com.garrofen.mocha;

import android.content.Context;
import android.util.Log;

import com.xiaomi.mipush.sdk.Logger;

/**
 * 小米推送日志: writes the push SDK's log lines to logcat under the app's package name.
 */
public class AppLogger implements Logger {

	private final String tag;

	public AppLogger(Context context) {
		tag = context.getPackageName();
	}

	@Override
	public void log(String content) {
		Log.d(tag, content);
	}

	@Override
	public void log(String content, Throwable t) {
		Log.e(tag, content, t);
	}
}
