/*
 * The channel's two shared pools: a single thread that runs the client API calls in order, and a
 * multi-thread pool for network waits and replies. Threads are daemons.
 */
package com.alibaba.cchannel.utils;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class ThreadPoolFactory {

    /**
     * One worker thread runs tasks strictly one after another in submission order, so API calls
     * queued here never overlap.
     */
    private static final ThreadPool SINGLE = new ThreadPool(Executors.newSingleThreadExecutor(factory("CCP-single")));
    /**
     * A cached pool makes new threads on demand, reuses idle ones and has no upper bound on their
     * number.
     */
    private static final ThreadPool MULTI = new ThreadPool(Executors.newCachedThreadPool(factory("CCP-multi")));

    public static ThreadPool getSingleThreadPool() {
        return SINGLE;
    }

    public static ThreadPool getMultiThreadPool() {
        return MULTI;
    }

    /**
     * Each pool gets its own counter, so thread names run CCP-single-1, and CCP-multi-1,
     * CCP-multi-2 and so on.
     */
    private static ThreadFactory factory(final String prefix) {
        return new ThreadFactory() {
            private final AtomicInteger count = new AtomicInteger();

            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, prefix + "-" + count.incrementAndGet());
                // Daemon threads do not keep the JVM alive, so pending work in either pool can be
                // dropped when the process ends.
                thread.setDaemon(true);
                return thread;
            }
        };
    }

    public static final class ThreadPool {

        private final ExecutorService executorService;

        ThreadPool(ExecutorService executorService) {
            this.executorService = executorService;
        }

        public void execute(Runnable task) {
            executorService.execute(task);
        }

        public Future<?> submit(Runnable task) {
            return executorService.submit(task);
        }

        public <T> Future<T> submit(Callable<T> task) {
            return executorService.submit(task);
        }

        /**
         * Both pools are static and shared, so shutting this executor down stops it for every
         * caller in the process.
         */
        public ExecutorService getExecutorService() {
            return executorService;
        }
    }
}
