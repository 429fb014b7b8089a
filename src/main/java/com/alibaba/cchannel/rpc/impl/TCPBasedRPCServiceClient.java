/*
 * Runs RPC calls over the push channel's TCP connection: each ServiceRequest goes through
 * CloudChannel.callRemote, which sends it to the channel service. The blocking call turns timeouts
 * and task failures into ServiceInvokeException; the callback call hands the outcome to a
 * TCPBasedCallbackAdapter, which forwards it to the caller's ServiceRequestCallback.
 */
package com.alibaba.cchannel.rpc.impl;

import com.alibaba.cchannel.CloudChannel;
import com.alibaba.cchannel.core.task.RunnableException;
import com.alibaba.cchannel.rpc.RPCServiceClient;
import com.alibaba.cchannel.rpc.ServiceInvokeException;
import com.alibaba.cchannel.rpc.ServiceRequest;
import com.alibaba.cchannel.rpc.ServiceRequestCallback;
import com.alibaba.cchannel.rpc.ServiceResponse;
import com.alibaba.cchannel.rpc.ServiceResponseUtils;

import java.util.concurrent.TimeoutException;

public class TCPBasedRPCServiceClient implements RPCServiceClient {

    @Override
    public ServiceResponse call(ServiceRequest request) throws ServiceInvokeException {
        try {
            return CloudChannel.getInstance().callRemote(request);
        } catch (TimeoutException e) {
            throw ServiceResponseUtils.createServiceInvokeException(e);
        } catch (RunnableException e) {
            throw ServiceResponseUtils.createServiceInvokeException(e.getCause());
        }
    }

    @Override
    public void call(ServiceRequest request, ServiceRequestCallback callback) {
        CloudChannel.getInstance().callRemote(request, new TCPBasedCallbackAdapter(this, callback));
    }
}
