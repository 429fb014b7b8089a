/*
 * Body of the reader thread: calls the owner's eventLoop.a() repeatedly while eventLoop.a is open,
 * and stops at the first throwable.
 */
package com.alibaba.cpush.client.socket;

import java.net.SocketTimeoutException;

final class ReadLoop implements Runnable {

    final SocketConnection owner;

    ReadLoop(SocketConnection owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        while (this.owner.eventLoop.a.isOpen()) {
            try {
                this.owner.eventLoop.a();
            } catch (Throwable e) {
                // An interrupted reader thread exits silently. Otherwise timeouts go to onTimeout
                // and all else to onFailure, and the loop ends in every case.
                if (this.owner.listener != null && !this.owner.readerThread.isInterrupted()) {
                    if(e instanceof SocketTimeoutException) {
                        this.owner.listener.onTimeout();
                    } else {
                        this.owner.listener.onFailure(e);
                    }
                }
                break;
            }
        }
    } // run()
}
