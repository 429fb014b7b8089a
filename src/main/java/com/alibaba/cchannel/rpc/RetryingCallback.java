/*
 * Wraps the caller's callback for an asynchronous call and retries once on INVALID_SID: it forces
 * a new sid, reselects the transport and resends with the original callback, so a second
 * INVALID_SID is reported rather than retried. Failures during the retry are wrapped as
 * SYSTEM_ERROR, and all other outcomes pass straight through.
 */
package com.alibaba.cchannel.rpc;

final class RetryingCallback implements ServiceRequestCallback {
	final DefaultRPCServiceClient client;
	final ServiceRequestCallback callback;
	final ServiceRequest request;

	RetryingCallback(DefaultRPCServiceClient client,
			ServiceRequestCallback callback, ServiceRequest request) {
		this.client = client;
		this.callback = callback;
		this.request = request;
	}

	@Override
	public final void networkException() {
		this.callback.networkException();
	}

	@Override
	public final void onFailed(ServiceInvokeException e) {
		if (ServiceInvokeException.ServiceInvokeExceptionType.INVALID_SID.equals(e
				.getExceptionType())) {
			try {
				this.client.initSid(this.request, true);
				this.client.selectClient().call(this.request, this.callback);
			} catch (Exception ex) {
				this.callback.onFailed(new ServiceInvokeException(ex));
			}
		} else {
			this.callback.onFailed(e);
		}
	}

	@Override
	public final void onSuccess(ServiceResponse response) {
		this.callback.onSuccess(response);
	}
}
