/*
 * Delivers a RequestCallable failure to its callback on the main thread, always as a
 * ServiceInvokeException.
 */
package com.alibaba.cchannel.rpc.impl;

import com.alibaba.cchannel.rpc.ServiceInvokeException;

final class FailureNotifier implements Runnable {
    final RequestCallable callable;
    final Exception       exception;

    FailureNotifier(RequestCallable callable, Exception exception) {
        super();
        this.callable = callable;
        this.exception = exception;
    }

    @Override
    public final void run() {
        // A ServiceInvokeException such as INVALID_SID passes through unchanged. Anything else,
        // for example the IOException "status code : 500", is wrapped.
        if (this.exception instanceof ServiceInvokeException) {
            this.callable.callback.onFailed((ServiceInvokeException) this.exception);
        } else {
            this.callable.callback.onFailed(new ServiceInvokeException(this.exception));
        }
    }
}
