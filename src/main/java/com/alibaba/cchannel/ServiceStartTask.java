/*
 * Runnable queued by CloudChannel.register that prepares the channel and binds it to the service.
 * It waits out external storage checking, then swaps in the application context and a matching
 * handler. It creates the SharedServiceManager only once, then registers receivers and binds
 * through a LocalServiceConnection that carries the callback.
 */
package com.alibaba.cchannel;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.alibaba.cchannel.core.SharedServiceManager;
import com.alibaba.cchannel.core.task.RunnableCallback;
import com.alibaba.cchannel.security.encryption.SecurityBox;
import com.alibaba.cchannel.security.encryption.SecurityBoxHolder;
import com.alibaba.cchannel.utils.SystemUtils;

final class ServiceStartTask implements Runnable {
    final CloudChannel channel;
    final RunnableCallback callback;
    final Context context;

    ServiceStartTask(CloudChannel channel, Context context,
                     RunnableCallback callback) {
        this.channel = channel;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Context applicationContext = context.getApplicationContext();
        boolean isMainThread = SystemUtils.shouldInit(applicationContext);
        byte level = Log.INFO;
        String logTag = "CCP:CloudChannel";
        if ((!isMainThread) && (Log.isLoggable(logTag, level)))
            Log.i(logTag, "start service out of main thread !");
        // Wait while the external storage is still being checked
        while (Environment.getExternalStorageState().equals(
                Environment.MEDIA_CHECKING)) {
            // Sleeps a second per poll; an interrupt is swallowed, so the loop keeps waiting until
            // the state changes.
            try {
                Thread.sleep(1000L);
                Log.d("CCP",
                        "StorageState : " + Environment.getExternalStorageState());
            } catch (InterruptedException ignored) {
            }
        }
        this.channel.context = applicationContext;
        this.channel.mainHandler = new Handler(
                this.channel.context.getMainLooper());
        // Created only on the first run; later registrations reuse the same manager.
        if (this.channel.channelCore == null)
            this.channel.channelCore = new SharedServiceManager(
                    this.channel.context);
        SecurityBox securityBox = SecurityBoxHolder.getSecurityBox();
        LocalServiceConnection connection = new LocalServiceConnection(
                this.channel, securityBox, context, this.callback);
        // When shouldInit is false for the original context, the task returns after the context
        // swap, without registering receivers or binding.
        if (!(SystemUtils.shouldInit(context))) {
            Log.i(logTag, "current thread:" + Thread.currentThread()
                    + " isn't main thread!");
            return;
        }
        // connectionManager is created by CloudChannel.init, so init must run before register.
        this.channel.connectionManager.registerReceivers();
        this.channel.channelCore.bind(connection);
    }
}
