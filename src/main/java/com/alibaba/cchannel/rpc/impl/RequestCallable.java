/*
 * Carries one HttpRPCSerivceClient request on a pool thread. It attaches resource meta, sends the
 * request and post-processes the response, and if a callback is set it posts the outcome to the
 * main-thread Handler. Blocking calls pass a null callback, so for them only the returned value or
 * the thrown exception matters.
 */
package com.alibaba.cchannel.rpc.impl;

import android.util.Log;

import com.alibaba.cchannel.CloudChannel;
import com.alibaba.cchannel.CloudChannelConstants;
import com.alibaba.cchannel.registry.metainfo.Resource;
import com.alibaba.cchannel.rpc.ServiceRequest;
import com.alibaba.cchannel.rpc.ServiceRequestCallback;
import com.alibaba.cchannel.rpc.ServiceResponse;
import com.alibaba.cchannel.rpc.ServiceResponseUtils;

import java.net.UnknownHostException;
import java.util.concurrent.Callable;

final class RequestCallable implements Callable<ServiceResponse> {

    final ServiceRequest         request;
    final ServiceRequestCallback callback;

    RequestCallable(ServiceRequest request, ServiceRequestCallback callback) {
        super();
        this.request = request;
        this.callback = callback;
    }

    private ServiceResponse invoke() throws Exception {
        ServiceResponse response = null;
        try {
            {
                Resource resource = CloudChannel.getResourceMeta(this.request);
                this.request.setResourceMeta(resource);
            }
            if (Log.isLoggable("CCP-HttpRPCClient", Log.INFO)) {
                Log.i("CCP-HttpRPCClient", "sending request:" + this.request + " with "
                        + "callback:" + this.callback + "  to "
                        + CloudChannelConstants.get_RPC_HTTP_GATEWAY());

            }
            response = HttpRPCSerivceClient.sendHttpRequest(this.request);
            response = ServiceResponseUtils.processServiceResponse(response, true);

            // The request's meta is copied only when the processed response has none, so any meta
            // already set on the response is kept.
            if ((response != null && this.request.getResourceMeta() != null)
                    && response.getResourceMeta() == null) {
                response.setResourceMeta(this.request.getResourceMeta());
            }

            if (Log.isLoggable("CCP-HttpRPCClient", Log.INFO)) {
                Log.i("CCP-HttpRPCClient", "receive response:" + response + " by request:"
                        + this.request);

            }
            if (this.callback != null) {
                HttpRPCSerivceClient.mainHandler.post(new SuccessNotifier(this.callback, response));
            }

        } catch (UnknownHostException e) {
            if (this.callback != null) {
                HttpRPCSerivceClient.mainHandler.post(new NetworkFailureNotifier(this));
            }
            response = null;
        } catch (Exception e) {
            Log.e("CCP-HttpRPCClient", "fail to invoke http by request:" + this.request, e);
            if (this.callback != null) {
                HttpRPCSerivceClient.mainHandler.post(new FailureNotifier(this, e));
            }
            throw e;
        }
        return response;
    }

    @Override
    public final ServiceResponse call() throws Exception {
        return invoke();
    }
}
