/*
 * Pool-thread body for an asynchronous task: it calls the task, then posts the value or the thrown
 * exception to the caller's Handler through CallbackRunner.
 */
package com.alibaba.cchannel.core.task;

import android.os.Handler;
import android.util.Log;

final class CallbackDispatcher implements Runnable {
    final RunnableTaskManager manager;
    final RunnableTaskManager.TimedTask timedTask;
    final Handler handler;

    CallbackDispatcher(RunnableTaskManager manager, RunnableTaskManager.TimedTask timedTask, Handler handler) {
        this.manager = manager;
        this.timedTask = timedTask;
        this.handler = handler;
    }

    private void dispatchResult(Object result) {
        // Without a callback, results are discarded and only exceptions are logged.
        RunnableCallback callback = this.timedTask.getCallback();
        if(callback != null) {
            this.handler.post(new CallbackRunner(this, result, callback));
        } else if(result instanceof Exception) {
            Log.e("CCP", "execute RunnableTask failed !", (Exception)result);
        }

    }

    @Override
    public final void run() {
        try {
            Object result = this.timedTask.getTask().call();
            this.dispatchResult(result);
        } catch (Exception e) {
            this.dispatchResult(e);
        } finally {
            // Removing the entry in finally, after success or failure, keeps ExpiryChecker from
            // later reporting a timeout for a finished task.
            this.manager.delayQueue.remove(this.timedTask);
        }

    }
}
