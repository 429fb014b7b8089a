/*
 * Holds the channel tasks (message reports, binds...) that arrive while the channel is down and
 * runs them, in order, on the service thread once the channel is ready again. A task that fails
 * is dropped after logging.
 */
package com.alibaba.cchannel.kernel.internal;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.alibaba.cchannel.kernel.support.ChannelTask;
import com.alibaba.cpush.client.ChannelClient;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class MessageSender {

    private final Context context;
    private final Queue<ChannelTask> pending = new ConcurrentLinkedQueue<>();

    public MessageSender(Context context) {
        this.context = context;
    }

    public void send(ChannelTask task) {
        pending.add(task);
    }

    public void onChannelReady(final ChannelClient client, Handler handler) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ChannelTask task;
                while ((task = pending.poll()) != null) {
                    try {
                        task.execute(client);
                    } catch (Exception e) {
                        Log.e("CCP:MessageSender", "fail to send " + task + " (" + context.getPackageName() + ")", e);
                    }
                }
            }
        });
    }
}
