/*
 * Runs on the helper's handler to deliver a success to the callback. The result is always null,
 * and anything the callback throws is logged rather than propagated to the handler's thread.
 */
package com.alibaba.cchannel;

import android.util.Log;

import com.alibaba.cchannel.core.task.RunnableCallback;

final class SuccessNotifyTask implements Runnable {
	final CloudChannelHelper helper;
	final RunnableCallback callback;
	final Object result;

	SuccessNotifyTask(CloudChannelHelper helper, RunnableCallback callback) {
		this.helper = helper;
		this.callback = callback;
		this.result = null;
	}

	public final void run() {
		try {
			this.callback.onSuccess(this.result);
		} catch (Throwable e) {
			Log.e("CCP:CCHelper", "fail to call callback.onSuccess:" + this.callback
					+ " by result:" + this.result, e);
		}
	}
}
