/*
 * Reacts to the death of the bound service process by unbinding and rebinding channelCore with the
 * stored listener, then clearing the shared channelService so callers stop using the dead binder.
 */
package com.alibaba.cchannel;

import android.os.IBinder;
import android.util.Log;

import com.alibaba.cchannel.core.ServiceTarget;

final class LocalServiceDeathRecipient implements IBinder.DeathRecipient {
	final LocalServiceConnection outer;
	final String packageName;
	final ServiceTarget listener;

	LocalServiceDeathRecipient(LocalServiceConnection outer,
			String packageName, ServiceTarget listener) {
		this.outer = outer;
		this.packageName = packageName;
		this.listener = listener;
	}

	public void binderDied() {
		Log.d("CCP", String.format("Local service died (%s)", new Object[] { this.packageName }));
		// When channelCore is null the rebind is skipped, but channelService is still cleared.
		if (this.outer.channel.channelCore != null) {
			this.outer.channel.channelCore.unbindService();
			this.outer.channel.channelCore.bindService(this.listener);
		}
		this.outer.channel.channelService = null;
	}
}
