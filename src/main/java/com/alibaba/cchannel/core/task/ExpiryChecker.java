/*
 * Background loop that reports deadline expiry for queued tasks and ends once delayQueue is empty.
 */
package com.alibaba.cchannel.core.task;

final class ExpiryChecker implements Runnable {
    final RunnableTaskManager manager;

    ExpiryChecker(RunnableTaskManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        while(this.manager.delayQueue.size() > 0) {
            // DelayQueue.poll returns only an entry whose delay has elapsed, else null, so
            // unexpired tasks stay queued and are re-checked every 100 ms.
            RunnableTaskManager.TimedTask timedTask = this.manager.delayQueue.poll();
            if(timedTask != null) {
                this.manager.pendingTasks.remove(timedTask.getTask());
                RunnableCallback callback = timedTask.getCallback();
                if(callback != null) {
                    // The timeout callback runs on this checker thread, not on a Handler.
                    callback.onFailed(new RunnableTimeoutException());
                }
            }

            try {
                Thread.sleep(100L);
            } catch (Exception e) {
                ;
            }
        }

    }
}
