/*
 * Runs RPC calls over HTTP by wrapping each ServiceRequest in a fresh HttpRequestTask and handing
 * it to this instance's RunnableTaskManager. The blocking call waits for the task and turns its
 * failures into ServiceInvokeException. The callback call submits the task together with the
 * main-thread Handler and an HTTPBasedCallbackAdapter, which forwards the outcome to the caller's
 * ServiceRequestCallback.
 */
package com.alibaba.cchannel.rpc.impl;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.cchannel.core.task.RunnableException;
import com.alibaba.cchannel.core.task.RunnableTask;
import com.alibaba.cchannel.core.task.RunnableTaskManager;
import com.alibaba.cchannel.rpc.RPCServiceClient;
import com.alibaba.cchannel.rpc.ServiceInvokeException;
import com.alibaba.cchannel.rpc.ServiceRequest;
import com.alibaba.cchannel.rpc.ServiceRequestCallback;
import com.alibaba.cchannel.rpc.ServiceResponse;
import com.alibaba.cchannel.rpc.ServiceResponseUtils;

import java.util.concurrent.TimeoutException;

public class HTTPBasedRPCServiceClient implements RPCServiceClient {

    private RunnableTaskManager taskRunner = new RunnableTaskManager();
    private Handler             mainHandler = null;

    {
        // The Handler is bound to the main looper, so it can be built on any thread; it is passed
        // to submitWithTimeout on every asynchronous call.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    private RunnableTask<ServiceResponse> createTask(ServiceRequest request) {
        return new HttpRequestTask(this, request);
    }

    @Override
    public ServiceResponse call(ServiceRequest request) throws ServiceInvokeException {
        try {
            return this.taskRunner.executeTask(createTask(request));
        } catch (TimeoutException e) {
            throw ServiceResponseUtils.createServiceInvokeException(e);
        } catch (RunnableException e) {
            // The RunnableException wrapper is dropped and only its cause is converted, so the
            // caller sees the task's own failure.
            Throwable cause = e.getCause();
            throw ServiceResponseUtils.createServiceInvokeException(cause);
        }
    }

    @Override
    public void call(ServiceRequest request, ServiceRequestCallback callback) {
        HTTPBasedCallbackAdapter adapter = new HTTPBasedCallbackAdapter(this, callback);
        this.taskRunner.submitWithTimeout(this.mainHandler, createTask(request), adapter);
    }
}
