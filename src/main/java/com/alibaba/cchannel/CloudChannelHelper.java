/*
 * Holds the process-side channel helpers: the account stored in the connection_info shared
 * preferences, the posting of callback results onto the given handler, and two broadcast receivers
 * for channel status, app info sync and sid invalidation. The initialize provider kept here is
 * read by the sid receiver when a new sid is needed.
 */
package com.alibaba.cchannel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.Log;

import com.alibaba.cchannel.core.task.RunnableCallback;
import com.alibaba.cchannel.push.receiver.CPushMessageReceiver;

final class CloudChannelHelper {
	private BroadcastReceiver sidReceiver;
	private CPushMessageReceiver pushReceiver;
	private Context context;
	Handler handler;
	CloudChannelInitializeProvider initializeProvider;

	CloudChannelHelper(Context context, Handler handler,
			CloudChannelInitializeProvider initializeProvider) {
		// A null provider is rejected, so initializeProvider is non-null right after construction.
		if (initializeProvider == null) {
			throw new IllegalArgumentException("the provider is null!");
		}
		this.context = context;
		this.handler = handler;
		this.initializeProvider = initializeProvider;
	}

	public final String getAccount() {
		// An absent account comes back as the empty string rather than null.
		String account = this.context.getSharedPreferences(
				"connection_info", 0).getString("account", "");
		Log.d("CCP", "get account:" + account);
		return account;
	}

	final void notifySuccess(RunnableCallback callback) {
		// A null callback turns a success into a no-op.
		if (callback != null)
			this.handler.post(new SuccessNotifyTask(this, callback));
	}

	final void notifyFailure(RunnableCallback callback,
			Exception exception) {
		// With no callback to receive it, the failure is rethrown on the calling thread, wrapped
		// in RuntimeException, rather than dropped.
		if (callback == null) {
			throw new RuntimeException(exception);
		}
		this.handler.post(new FailureNotifyTask(this, callback, exception));
	}

	final void saveAccount(String account) {
		// A null account is ignored and leaves any earlier value in place; commit() writes
		// synchronously.
		if (account != null) {
			Log.d("CCP", "save account:" + account);
			this.context.getSharedPreferences(
					"connection_info", 0).edit().putString("account", account).commit();
		}
	}

    public final void clearAccount() {
        this.context.getSharedPreferences("connection_info", Context.MODE_PRIVATE).edit().remove("account").commit();
    }
    final void registerReceivers() {
        // Each receiver is created once and reused on later registrations.
        if (this.pushReceiver == null) {
            this.pushReceiver = new AvatarClickListener(this);
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.alibaba.cchannel.action.CHANNEL_STATUS");
        intentFilter.addAction("com.alibaba.cchannel.action.APP_INFO_SYNC");
        this.context.registerReceiver(this.pushReceiver, intentFilter);
        if (this.sidReceiver == null) {
            this.sidReceiver = new SidInvalidReceiver(this);
        }
        IntentFilter anotherIntentFilter = new IntentFilter();
        anotherIntentFilter.addAction("com.alibaba.cchannel.action.CHANNEL_SID_INVALID");
        this.context.registerReceiver(this.sidReceiver, anotherIntentFilter);
    }
    final void unregisterReceivers() {
        // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so this expects a prior registerReceivers call.
        if (this.pushReceiver != null) {
            this.context.unregisterReceiver(this.pushReceiver);
        }
        if (this.sidReceiver != null) {
            this.context.unregisterReceiver(this.sidReceiver);
        }
    }
}
