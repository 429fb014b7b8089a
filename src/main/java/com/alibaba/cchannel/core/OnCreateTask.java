/*
 * Runnable that calls onCreate on each ServiceListener of the container in list order. A listener
 * that throws is logged with its exception, and the loop continues with the next one.
 */
package com.alibaba.cchannel.core;

import android.util.Log;

final class OnCreateTask implements Runnable {
    final ServiceContainer container;

    OnCreateTask(ServiceContainer container) {
        this.container = container;
    }

    @Override
    public final void run() {
        for (ServiceListener listener : this.container.serviceListeners) {
            try {
                listener.onCreate();
            } catch (Exception e) {
                Log.e("CCP:ServiceContainer", "fail to onCreate listener:" + listener, e);
            }
        }
    }
}
