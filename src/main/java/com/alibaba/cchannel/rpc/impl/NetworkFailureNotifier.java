/*
 * Posted to the main-thread Handler to report an unresolved host to a RequestCallable's callback,
 * which must not be null.
 */
package com.alibaba.cchannel.rpc.impl;

final class NetworkFailureNotifier implements Runnable {
    final RequestCallable callable;

    NetworkFailureNotifier(RequestCallable callable) {
        super();
        this.callable = callable;
    }

    @Override
    public final void run() {
        this.callable.callback.networkException();
    }
}
