/*
 * Does the work of one HTTPBasedRPCServiceClient request inside the task manager. It resolves and
 * attaches the request's resource meta, sends the request through HttpRequestSender and returns
 * the response after ServiceResponseUtils.processServiceResponse. An exception from any of these
 * steps becomes the task's failure.
 */
package com.alibaba.cchannel.rpc.impl;

import com.alibaba.cchannel.CloudChannel;
import com.alibaba.cchannel.core.task.RunnableTask;
import com.alibaba.cchannel.registry.metainfo.Resource;
import com.alibaba.cchannel.rpc.ServiceRequest;
import com.alibaba.cchannel.rpc.ServiceResponse;
import com.alibaba.cchannel.rpc.ServiceResponseUtils;

final class HttpRequestTask implements RunnableTask {

    final HTTPBasedRPCServiceClient client;
    final ServiceRequest            request;

    HttpRequestTask(HTTPBasedRPCServiceClient client, ServiceRequest request) {
        super();
        this.client = client;
        this.request = request;
    }

    @Override
    public final Object call() throws Exception {

        Resource resource = CloudChannel.getResourceMeta(this.request);
        this.request.setResourceMeta(resource);

        ServiceResponse response = HttpRequestSender.sendRequest(this.request);
        // The same Resource is stored on both the request and a non-null response. A null response
        // skips this but is still passed to processServiceResponse.
        if (response != null) {
            response.setResourceMeta(resource);
        }
        return ServiceResponseUtils.processServiceResponse(response, true);
    }

}
