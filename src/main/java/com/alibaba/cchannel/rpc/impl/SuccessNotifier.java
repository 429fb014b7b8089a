/*
 * Delivers a response to a ServiceRequestCallback when run. RequestCallable posts it to the
 * main-thread Handler to move a result from its pool thread to the main thread.
 */
package com.alibaba.cchannel.rpc.impl;

import com.alibaba.cchannel.rpc.ServiceRequestCallback;
import com.alibaba.cchannel.rpc.ServiceResponse;

final class SuccessNotifier implements Runnable {
    final ServiceRequestCallback callback;
    final ServiceResponse        response;

    SuccessNotifier(ServiceRequestCallback callback, ServiceResponse response) {
        super();
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final void run() {
        this.callback.onSuccess(this.response);
    }
}
