/*
 * Asks the bound channel service to wake up; there is no callback, and a RemoteException is only
 * logged.
 */
package com.alibaba.cchannel;

import android.os.RemoteException;
import android.util.Log;

final class WakeupTask implements Runnable {
	final CloudChannel channel;

	WakeupTask(CloudChannel channel) {
		this.channel = channel;
	}

	public final void run() {
		try {
			this.channel.channelService.wakeup();
		} catch (RemoteException e) {
			Log.e("CCP", "fail to wakeup : ", e);
		}
	}
}
