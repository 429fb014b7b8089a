/*
 * Creates daemon threads for HttpRPCSerivceClient's pool and names them from the shared static
 * counter, for example http-rpc-thread-1.
 */
package com.alibaba.cchannel.rpc.impl;

import java.util.concurrent.ThreadFactory;

final class DaemonThreadFactory implements ThreadFactory {

    @Override
    public final Thread newThread(Runnable r) {
        Thread thread = new Thread(r, "http-rpc-thread-"
                + HttpRPCSerivceClient.threadCounter.incrementAndGet());
        thread.setDaemon(true);
        return thread;

    }

}
