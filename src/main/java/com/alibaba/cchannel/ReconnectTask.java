/*
 * Asks the bound channel service to reconnect with the given sid; a RemoteException is logged and
 * nothing is reported back.
 */
package com.alibaba.cchannel;

import android.os.RemoteException;
import android.util.Log;

final class ReconnectTask implements Runnable {
	final CloudChannel channel;
	final String sid;

	ReconnectTask(CloudChannel channel, String sid) {
		this.channel = channel;
		this.sid = sid;
	}

	public final void run() {
		try {
			this.channel.channelService.reconnect(this.sid);
		} catch (RemoteException e) {
			Log.e("CCP", "reconnect : ", e);
		}
	}
}
