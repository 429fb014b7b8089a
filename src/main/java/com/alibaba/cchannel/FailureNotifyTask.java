/*
 * Runs on the helper's handler to pass the stored exception to the callback's onFailed. Anything
 * the callback throws is logged rather than propagated, so a faulty callback does not break the
 * handler's thread.
 */
package com.alibaba.cchannel;

import android.util.Log;

import com.alibaba.cchannel.core.task.RunnableCallback;

final class FailureNotifyTask implements Runnable {
	final CloudChannelHelper helper;
	final RunnableCallback callback;
	final Exception exception;

	FailureNotifyTask(CloudChannelHelper helper,
			RunnableCallback callback, Exception exception) {
		this.helper = helper;
		this.callback = callback;
		this.exception = exception;
	}

	public final void run() {
		try {
			this.callback.onFailed(this.exception);
		} catch (Throwable e) {
			Log.e("CCP:CCHelper", "fail to call callback.onFailed:" + this.callback
					+ " by exception:" + this.exception, e);
		}
	}
}
