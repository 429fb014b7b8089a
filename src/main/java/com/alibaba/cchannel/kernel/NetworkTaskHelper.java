/*
 * Runs each NetworkTask on a new thread per call; the PowerManager fetched from the service is
 * read by NetworkTaskRunnable to hold a wake lock during the task.
 */
package com.alibaba.cchannel.kernel;

import android.content.Context;
import android.os.PowerManager;

import com.alibaba.cpush.client.ChannelException;

final class NetworkTaskHelper {

    interface NetworkTask {
        void execute() throws ChannelException;

        void onError(ChannelException err);
    }

    PowerManager powerManager;

    public NetworkTaskHelper(ChannelService service) {
        powerManager = (PowerManager) service.getService().getSystemService(Context.POWER_SERVICE);
    }

    public final void executeNetworkTask(NetworkTask task, String taskName) {
        //在独立线程中执行网络任务
        new Thread(new NetworkTaskRunnable(NetworkTaskHelper.this, taskName, task),
                "(NetworkTaskHelper): executeNetworkTask").start();
    }
}
