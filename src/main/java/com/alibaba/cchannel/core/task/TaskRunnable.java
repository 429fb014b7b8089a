/*
 * Worker body for executeTask: stores the task's return value or thrown Exception in the shared
 * list, then releases the latch.
 */
package com.alibaba.cchannel.core.task;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CountDownLatch;

final class TaskRunnable<T> implements Runnable {
    final RunnableTaskManager manager;
    final List<T> results;
    final RunnableTask task;
    final CountDownLatch latch;

    TaskRunnable(RunnableTaskManager manager, List<T> results, RunnableTask task, CountDownLatch latch) {
        this.manager = manager;
        this.results = results;
        this.task = task;
        this.latch = latch;
    }

    @Override
    public final void run() {
        try {
            Object result = this.task.call();
            this.results.add((T) result);
        } catch (Exception e) {
            Log.e("CCP", "Failed to execute task .", e);
            this.results.add((T) e);
        } finally {
            // Counting down in finally wakes the waiter even on failure; a non-Exception Throwable
            // leaves the list empty, which executeTask reports as a TimeoutException.
            this.latch.countDown();
        }

    }
}
