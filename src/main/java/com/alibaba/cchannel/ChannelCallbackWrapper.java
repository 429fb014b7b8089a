/*
 * Wraps a caller's callback so that a success is forwarded and the channel's task pool is then
 * started on the main handler; failures are only forwarded, and a null inner callback is allowed
 * on both paths.
 */
package com.alibaba.cchannel;

import com.alibaba.cchannel.core.task.RunnableCallback;

final class ChannelCallbackWrapper implements RunnableCallback {
	final CloudChannel channel;
	final RunnableCallback callback;

	ChannelCallbackWrapper(CloudChannel channel, RunnableCallback callback) {
		this.channel = channel;
		this.callback = callback;
	}

	public final void onFailed(Exception exception) {
		if (this.callback != null)
			this.callback.onFailed(exception);
	}

	public final void onSuccess(Object result) {
		// A non-null result that is not Void throws ClassCastException before any forwarding or
		// pool start.
		Void value = (Void) result;
		if (this.callback != null) {
			this.callback.onSuccess(value);
		}
		this.channel.taskPool.flushPendingTasks(this.channel.mainHandler);
	}
}
