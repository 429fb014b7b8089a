/*
 * Runs one RPC call through the bound channel service. It resolves the request's resource
 * metadata, sends the serialized request with the platformKey state and the request's sid, and
 * hands the response to ServiceResponseUtils, whose result becomes the task result.
 */
package com.alibaba.cchannel;

import com.alibaba.cchannel.core.task.RunnableTask;
import com.alibaba.cchannel.registry.metainfo.Resource;
import com.alibaba.cchannel.rpc.ServiceRequest;
import com.alibaba.cchannel.rpc.ServiceResponse;
import com.alibaba.cchannel.rpc.ServiceResponseUtils;
import com.alibaba.cchannel.security.encryption.SecurityBoxHolder;

final class RpcRequestTask implements RunnableTask {
	final CloudChannel channel;
	final ServiceRequest request;

	RpcRequestTask(CloudChannel channel, ServiceRequest request) {
		this.channel = channel;
		this.request = request;
	}

	@Override
	public final Object call() throws Exception {
		Resource resourceMeta = CloudChannel.getResourceMeta(this.request);
		this.request.setResourceMeta(resourceMeta);
		ServiceResponse response = this.channel.channelService
				.request((byte) 1, SecurityBoxHolder.getSecurityBox()
						.readCustomState("platformKey", Integer.class)
						.intValue(), this.request.getSid(), this.request
						.toBytes(false));
		// A null response skips the metadata copy but is still passed on to
		// processServiceResponse.
		if (response != null) {
			response.setResourceMeta(resourceMeta);
		}
		return ServiceResponseUtils.processServiceResponse(response,
				false);
	}
}
