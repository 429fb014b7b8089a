/*
 * Translates the task manager's RunnableCallback results into ServiceRequestCallback calls for
 * TCPBasedRPCServiceClient. With a null callback, both methods deliver nothing.
 */
package com.alibaba.cchannel.rpc.impl;

import com.alibaba.cchannel.core.task.RunnableCallback;
import com.alibaba.cchannel.rpc.ServiceRequestCallback;
import com.alibaba.cchannel.rpc.ServiceResponse;
import com.alibaba.cchannel.rpc.ServiceResponseUtils;

final class TCPBasedCallbackAdapter implements RunnableCallback {

    final TCPBasedRPCServiceClient client;
    final ServiceRequestCallback   callback;

    TCPBasedCallbackAdapter(TCPBasedRPCServiceClient client, ServiceRequestCallback callback) {
        super();
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void onFailed(Exception e) {
        if (this.callback != null) {
            // ServiceResponseUtils converts the exception before delivery, so the callback
            // receives a ServiceInvokeException.
            this.callback.onFailed(ServiceResponseUtils.createServiceInvokeException(e));
        }
    }

    @Override
    public final void onSuccess(Object o) {
        // The cast happens before the null check, so a result of another type throws even when
        // there is no callback.
        ServiceResponse response = (ServiceResponse) o;
        if (this.callback != null) {
            this.callback.onSuccess(response);
        }
    }

}
