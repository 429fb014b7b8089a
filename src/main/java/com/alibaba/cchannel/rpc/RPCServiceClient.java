/*
 * Contract for synchronous and callback-based service calls, plus the flag values that
 * ServiceRequest.toBytes writes into the request header.
 */
package com.alibaba.cchannel.rpc;

public abstract interface RPCServiceClient {

	//byte Flag
	//[0,0]编码方式,0-Json,1-Binary,2-自定义序列化
	//[0,1]执行体类型,0-WITH_META,1-PURE_HTTP,2-WITHOUT_META
	public static final byte JSON = 0;
	public static final byte BINARY = 1;
	public static final byte CUSTOM = 2;
	
	/**
	 * toBytes writes one of these three as the first flag byte, then JSON or CUSTOM as the second.
	 */
	public static final byte WITH_META = 0;
	public static final byte PURE_HTTP = 1;
	public static final byte WITHOUT_META = 2;
	
	public abstract ServiceResponse call(ServiceRequest request)
			throws ServiceInvokeException;

	public abstract void call(ServiceRequest request,
			ServiceRequestCallback callback);
}
