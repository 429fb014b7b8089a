/*
 * Sends a message's id, type and flag to the channel service's reportMessage and notifies the
 * callback of the outcome.
 */
package com.alibaba.cchannel;

import android.util.Log;

import com.alibaba.cchannel.core.task.RunnableCallback;

final class ReportMessageTask implements Runnable {
	final CloudChannel channel;
	final long messageId;
	final byte messageType;
	final boolean reportFlag;
	final RunnableCallback callback;

	ReportMessageTask(CloudChannel channel, long messageId, byte messageType,
			boolean reportFlag, RunnableCallback callback) {
		this.channel = channel;
		this.messageId = messageId;
		this.messageType = messageType;
		this.reportFlag = reportFlag;
		this.callback = callback;
	}

	public final void run() {
		try {
			this.channel.channelService.reportMessage(this.messageId,
					this.messageType, this.reportFlag);
			this.channel.connectionManager.notifySuccess(this.callback);
		} catch (Exception e) {
			this.channel.connectionManager.notifyFailure(this.callback,
					e);
			Log.e("CCP", "report : ", e);
		}
	}
}
