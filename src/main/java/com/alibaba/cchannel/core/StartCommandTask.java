/*
 * Runnable that holds one onStartCommand call's intent, flags and start id, and replays them to
 * each ServiceListener of the container. Exceptions from a listener are dropped silently and the
 * loop goes on.
 */
package com.alibaba.cchannel.core;

import android.content.Intent;

final class StartCommandTask implements Runnable {
    final ServiceContainer container;
    final Intent intent;
    final int startId;
    final int flags;

    /**
     * The constructor takes flags before startId, the same order the listeners receive them in.
     */
    StartCommandTask(ServiceContainer container, Intent intent, int flags, int startId) {
        this.container = container;
        this.intent = intent;
        this.startId = startId;
        this.flags = flags;
    }

    @Override
    public final void run() {
        for (ServiceListener listener : this.container.serviceListeners) {
            try {
                listener.onStartCommand(this.intent, this.flags, this.startId);
            } catch (Exception e) {}
        }
    }
}
