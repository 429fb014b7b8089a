/*
 * Receives the outcome of an asynchronous call: success, network failure or invocation failure.
 */
package com.alibaba.cchannel.rpc;

public interface ServiceRequestCallback {
	public abstract void onSuccess(ServiceResponse response);

	public abstract void networkException();

	public abstract void onFailed(ServiceInvokeException e);
}
