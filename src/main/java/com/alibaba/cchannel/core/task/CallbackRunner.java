/*
 * Delivers one task outcome to a RunnableCallback on the Handler's thread.
 */
package com.alibaba.cchannel.core.task;

import android.util.Log;

final class CallbackRunner implements Runnable {
    final CallbackDispatcher dispatcher;
    final Object result;
    final RunnableCallback callback;

    CallbackRunner(CallbackDispatcher dispatcher, Object result, RunnableCallback callback) {
        this.dispatcher = dispatcher;
        this.result = result;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            // Any Exception goes to onFailed; every other value, null included, goes to onSuccess.
            if(this.result instanceof Exception) {
                this.callback.onFailed((Exception)this.result);
            } else {
                this.callback.onSuccess(this.result);
            }
        } catch (Throwable t) {
            Log.e("RunnableTaskManager", "Failed to callback:" + this.callback, t);
        }

    }
}
