/*
 * Posts a success notification for the callback through the helper; the failure path runs only if
 * notifySuccess itself throws an Exception.
 */
package com.alibaba.cchannel;

import android.util.Log;

import com.alibaba.cchannel.core.task.RunnableCallback;

final class InitSidTask implements Runnable {
	final CloudChannelHelper helper;
	final RunnableCallback callback;

	InitSidTask(CloudChannelHelper helper, RunnableCallback callback) {
		this.helper = helper;
		this.callback = callback;
	}

	public final void run() {
		try {
			this.helper.notifySuccess(this.callback);
		} catch (Exception e) {
			this.helper.notifyFailure(this.callback, e);
			Log.e("CCP", "fail to initSid : ", e);
		}
	}
}
