/*
 * Saves the given sid as the account, then binds it through the channel service using identity
 * values read from channelCore, and reports success or failure to the callback.
 */
package com.alibaba.cchannel;

import android.util.Log;

import com.alibaba.cchannel.core.task.RunnableCallback;

final class BindAccountTask implements Runnable {
	final CloudChannel channel;
	final String sid;
	final RunnableCallback callback;

	BindAccountTask(CloudChannel channel, String sid,
			RunnableCallback callback) {
		this.channel = channel;
		this.sid = sid;
		this.callback = callback;
	}

	public final void run() {
		try {
			// The account is saved before the remote bind, so it stays stored even if the bind
			// call throws.
			this.channel.connectionManager.saveAccount(this.sid);
			this.channel.channelService.bindAccountWithSID(
					this.channel.channelCore.getMinVersion(),
					this.channel.channelCore.getMaxVersion(),
					this.channel.channelCore.getAccount(), this.sid);
			this.channel.connectionManager.notifySuccess(this.callback);
		} catch (Throwable e) {
			this.channel.connectionManager.notifyFailure(this.callback,
					new Exception(e));
			Log.e("CCP", "bindAccount : ", e);
		}
	}
}
