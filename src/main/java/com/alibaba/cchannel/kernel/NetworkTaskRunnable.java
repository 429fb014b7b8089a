/*
 * Runs one NetworkTask under a partial wake lock tagged with the task name, passing
 * ChannelException to the task's onError and only logging any other failure.
 */
package com.alibaba.cchannel.kernel;

import android.os.PowerManager;
import android.util.Log;

import com.alibaba.cpush.client.ChannelException;

final class NetworkTaskRunnable implements Runnable {
    /*internal*/final NetworkTaskHelper.NetworkTask task;
    /*internal*/final NetworkTaskHelper helper;
    /*internal*/final String taskName;

    NetworkTaskRunnable(NetworkTaskHelper helper, String taskName, NetworkTaskHelper.NetworkTask task) {
        this.helper = helper;
        this.taskName = taskName;
        this.task = task;
    }

    @Override
    public final void run() {
        PowerManager.WakeLock wakeLock =
                helper.powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                                                taskName);
        // Errors from acquiring or releasing the lock are swallowed, so the task runs even without
        // it; release sits in finally so the lock is freed whether the task succeeds or throws.
        try {
            try {
                wakeLock.acquire();
            } catch (Throwable ignored) {}

            try {
                task.execute();
            } catch (ChannelException e) {
                task.onError(e);
            } catch (Throwable throwable) {
                Log.e("CCP:NetTaskHelper", "fail to invoke networkTask:" + task,
                        throwable);
            }
        } finally {
            try {
                wakeLock.release();
            } catch (Throwable ignored) {}
        }
    }
}
