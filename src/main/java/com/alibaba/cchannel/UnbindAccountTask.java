/*
 * Clears the stored account, then, when a provider exists, asks the service to unbind the sid
 * returned by a forced provider init together with the platform id, and reports the result.
 */
package com.alibaba.cchannel;

import android.util.Log;

import com.alibaba.cchannel.core.task.RunnableCallback;

final class UnbindAccountTask implements Runnable {
	final CloudChannel channel;
	final RunnableCallback callback;

	UnbindAccountTask(CloudChannel channel, RunnableCallback callback) {
		this.channel = channel;
		this.callback = callback;
	}

	public final void run() {
		try {
			this.channel.connectionManager.clearAccount();

			// Without a provider the remote unbind is skipped, yet success is still reported.
			if (this.channel.initializeProvider != null) {
				String sid = this.channel.initializeProvider.init(true);
				this.channel.channelService.unbindAccount(sid,
						this.channel.getPlatformId());
			}
			this.channel.connectionManager.notifySuccess(this.callback);
		} catch (Throwable e) {
			this.channel.connectionManager.notifyFailure(this.callback,
					new Exception(e));
			Log.e("CCP", "unbindAccount : ", e);
		}
	}
}
