/*
 * Runs the provider's sid initialization as a Callable, so DefaultRPCServiceClient.initSid can
 * submit it to a thread pool from the main thread and wait with a timeout; it returns the sid.
 */
package com.alibaba.cchannel.rpc;

import com.alibaba.cchannel.CloudChannelInitializeProvider;

import java.util.concurrent.Callable;

final class SidInitTask implements Callable {
	final DefaultRPCServiceClient client;
	final CloudChannelInitializeProvider provider;
	final boolean forceInit;

	SidInitTask(DefaultRPCServiceClient client,
			CloudChannelInitializeProvider provider, boolean forceInit) {
		this.client = client;
		this.provider = provider;
		this.forceInit = forceInit;
	}

	@Override
	public final Object call() throws Exception {
		return this.provider.init(this.forceInit);
	}
}
