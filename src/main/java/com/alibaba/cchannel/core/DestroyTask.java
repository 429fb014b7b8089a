/*
 * Runnable that calls onDestroy on every ServiceListener of the container. It swallows any
 * exception so that one failing listener does not stop the rest.
 */
package com.alibaba.cchannel.core;

final class DestroyTask implements Runnable {
    final ServiceContainer container;

    DestroyTask(ServiceContainer container) {
        this.container = container;
    }

    @Override
    public final void run() {
        for (ServiceListener listener : container.serviceListeners) {
            try {
                listener.onDestroy();
            } catch (Exception e) {}
        }
    }
}
