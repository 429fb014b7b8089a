/*
 * Acts as the binding target for the channel's service container. It supplies the intent action
 * and identity values used to bind, and once the service connects it wires the returned
 * IChannelService into the shared CloudChannel state: channelService, masterPackageName,
 * channelCore and taskPool. Processes other than the master package also register a death
 * recipient and rebind the saved account. A service reporting SDK version 17 or higher completes
 * the connect callback at once, while an older one triggers DynamicLibHelper.install and then a
 * service restart. On disconnect the shared channelService is cleared, so later tasks see null.
 */
package com.alibaba.cchannel;

import android.content.ComponentName;
import android.content.Context;
import android.os.IBinder;
import android.util.Log;

import com.alibaba.cchannel.core.IChannelService;
import com.alibaba.cchannel.core.ServiceTarget;
import com.alibaba.cchannel.core.task.RunnableCallback;
import com.alibaba.cchannel.security.encryption.SecurityBox;
import com.alibaba.cchannel.utils.DynamicLibHelper;

final class LocalServiceConnection implements ServiceTarget {
	final CloudChannel channel;
	final SecurityBox securityBox;
	final Context context;
	final RunnableCallback callback;

	LocalServiceConnection(CloudChannel channel, SecurityBox securityBox,
			Context context, RunnableCallback callback) {
		this.channel = channel;
		this.securityBox = securityBox;
		this.context = context;

		this.callback = callback;
	}

	@Override
	public final String getAction() {
		return "com.alibaba.cchannel.action.SERVICE_CONTAINER";
	}

	@Override
	public final int getMinVersion() {
		// Reports the stored platformKey state, unboxed to int, as the minimum version.
		return this.securityBox.readCustomState("platformKey", Integer.class)
				.intValue();
	}

	@Override
	public final int getMaxVersion() {
		return this.securityBox.getAppID();
	}

	@Override
	public final String getAccount() {
		return this.channel.connectionManager.getAccount();
	}

	@Override
	public final String getTag() {
		// Passes false, so the provider is asked for a non-forced init.
		return this.channel.initializeProvider.init(false);
	}

	@Override
	public final void onServiceConnected(ComponentName name,
			IBinder binder) {
		try {
			String packageName = this.context.getPackageName();

			if (Log.isLoggable("CCP", Log.DEBUG)) {
				Log.d("CCP", "Local service connected (" + packageName + ")");
			}

			this.channel.channelService = IChannelService.Stub
					.asInterface(binder);

			// A null stub returns without notifying the callback of either success or failure.
			if (this.channel.channelService == null) {
				return;
			}
			this.channel.masterPackageName = this.channel.channelService
					.getMainPackageName();
			this.channel.channelCore.setMainPackageName(this.channel.masterPackageName);
			this.channel.taskPool.setChannelService(this.channel.channelService);

			// The death recipient is registered only when this process is not the master package;
			// it receives this object both as the outer connection and as the ServiceTarget to
			// rebind with.
			if (!this.context.getPackageName().equals(
					this.channel.masterPackageName)) {
				binder.linkToDeath(
						new LocalServiceDeathRecipient(this, packageName, this), 0);
			}

			// For version 17 and up, non-master processes rebind the saved account, then success
			// is posted and the restart below is skipped.
			if (17 <= this.channel.channelService.getSDKVersion()) {
				if (!this.context.getPackageName().equals(
						this.channel.masterPackageName)) {
					this.channel.bindAccount(
							this.channel.connectionManager.getAccount(), null);
				}
				this.channel.connectionManager.notifySuccess(this.callback);
				return;
			}

			// service older than SDK version 17: update it, then restart it below
			DynamicLibHelper.install(this.context, false);
		} catch (Throwable e) {
			Log.e("CCP",
					"fail to onServiceConnected -- " + e.getMessage(),
					e);
			// Any throw during setup, including one from the binder calls, is wrapped and reported
			// here; this return also skips the restart below.
			this.channel.connectionManager.notifyFailure(this.callback,
					new Exception(e));
			return;
		}
		// Reached only for services below SDK version 17, after the install; a failed restart is
		// swallowed and the callback is never notified on this path.
		try {
			this.channel.channelService.restart();
		} catch (Throwable ignored) {
		}
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		if (Log.isLoggable("CCP", Log.DEBUG)) {
			Log.d("CCP", "Local service disconnected!");
		}
		this.channel.channelService = null;
	}
}
