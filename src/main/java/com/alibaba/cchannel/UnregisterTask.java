/*
 * Unregisters through the bound channel service and reports the outcome to the callback via
 * connectionManager.
 */
package com.alibaba.cchannel;

import android.util.Log;

import com.alibaba.cchannel.core.task.RunnableCallback;

final class UnregisterTask implements Runnable {
	final CloudChannel channel;
	final RunnableCallback callback;

	UnregisterTask(CloudChannel channel, RunnableCallback callback) {
		this.channel = channel;
		this.callback = callback;
	}

	public final void run() {
		try {
			this.channel.channelService.unregister();
			this.channel.connectionManager.notifySuccess(this.callback);
		} catch (Throwable e) {
			this.channel.connectionManager.notifyFailure(this.callback,
					new Exception(e));
			Log.e("CCP", "unregister : ", e);
		}
	}
}
