/*
 * Forwards a daily window, given as start and end hour and minute pairs, to the channel service's
 * setAcceptTime and reports the outcome to the callback.
 */
package com.alibaba.cchannel;

import android.util.Log;

import com.alibaba.cchannel.core.task.RunnableCallback;

final class SetAcceptTimeTask implements Runnable {
	final CloudChannel channel;
	final int startHour;
	final int startMinute;
	final int endHour;
	final int endMinute;
	final RunnableCallback callback;

	SetAcceptTimeTask(CloudChannel channel, int startHour, int startMinute,
			int endHour, int endMinute, RunnableCallback callback) {
		this.channel = channel;
		this.startHour = startHour;
		this.startMinute = startMinute;
		this.endHour = endHour;
		this.endMinute = endMinute;
		this.callback = callback;
	}

	public final void run() {
		try {
			// The four values reach the service unchecked; no range check on hours or minutes
			// happens here.
			this.channel.channelService.setAcceptTime(this.startHour,
					this.startMinute, this.endHour, this.endMinute);
			this.channel.connectionManager.notifySuccess(this.callback);
		} catch (Throwable e) {
			this.channel.connectionManager.notifyFailure(this.callback,
					new Exception(e));
			Log.e("CCP", "setAcceptTime : ", e);
		}
	}
}
