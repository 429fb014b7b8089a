/*
 * Translates the task manager's RunnableCallback results into ServiceRequestCallback calls for
 * HTTPBasedRPCServiceClient's asynchronous call. A null callback is allowed and makes both methods
 * deliver nothing.
 */
package com.alibaba.cchannel.rpc.impl;

import com.alibaba.cchannel.core.task.RunnableCallback;
import com.alibaba.cchannel.rpc.ServiceRequestCallback;
import com.alibaba.cchannel.rpc.ServiceResponse;
import com.alibaba.cchannel.rpc.ServiceResponseUtils;

final class HTTPBasedCallbackAdapter implements RunnableCallback {

    final HTTPBasedRPCServiceClient client;
    final ServiceRequestCallback    callback;

    HTTPBasedCallbackAdapter(HTTPBasedRPCServiceClient client, ServiceRequestCallback callback) {
        super();
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void onFailed(Exception e) {
        // ServiceResponseUtils converts the failure before delivery, so the callback receives a
        // ServiceInvokeException.
        if (this.callback != null) {
            this.callback.onFailed(ServiceResponseUtils.createServiceInvokeException(e));
        }
    }

    @Override
    public final void onSuccess(Object o) {
        // The cast runs before the null check, so a result of another type throws
        // ClassCastException even when no callback is set.
        ServiceResponse response = (ServiceResponse) o;
        if (this.callback != null) {
            this.callback.onSuccess(response);
        }
    }

}
