/*
 * Routes RPC calls to a TCP or HTTP transport client and makes sure each request carries a sid
 * before it is sent. Both call forms first get a sid from the CloudChannel initialize provider and
 * then pick a transport. When the transport reports INVALID_SID, they retry once with a forcibly
 * refreshed sid. The asynchronous form does that retry through RetryingCallback, which calls back
 * into initSid and selectClient.
 */
package com.alibaba.cchannel.rpc;

import android.os.Looper;
import android.util.Log;

import com.alibaba.cchannel.CloudChannel;
import com.alibaba.cchannel.CloudChannelInitializeProvider;
import com.alibaba.cchannel.rpc.impl.HttpRPCSerivceClient;
import com.alibaba.cchannel.rpc.impl.TCPBasedRPCServiceClient;
import com.alibaba.cchannel.utils.ThreadPoolFactory;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class DefaultRPCServiceClient implements RPCServiceClient {

	private RPCServiceClient tcpClient;
	private RPCServiceClient httpClient;

	//选择一个可用的RPC Client,首选TCP,其次HTTP
	final RPCServiceClient selectClient() {
		// Transport clients are created lazily on first use and then reused; the choice is made
		// again on every call, so a retry may go over the other transport if readiness changed.
		RPCServiceClient client = null;
		if (CloudChannel.getInstance().isReadyForCommunicate()) {
			if (this.tcpClient == null) {
				this.tcpClient = new TCPBasedRPCServiceClient();
			}

			Log.d("CCP-DefaultRPCServiceClient","call with TCP ...");

			client = this.tcpClient;
		} else {
			if (httpClient == null) {
				httpClient = new HttpRPCSerivceClient();
			}

			Log.d("CCP-DefaultRPCServiceClient","call with HTTP ...");

			client = this.httpClient;

		}
		return client;
	}

	final void initSid(ServiceRequest req, boolean forceInit) {
		CloudChannelInitializeProvider provider = CloudChannel.getInstance().getInitializeProvider();
		if (provider == null) {
			throw new IllegalStateException(
					"CloudChannel's initializeProvider isn't init!");
		} else {
			String sid = null;
			if (forceInit) {
				Log.w("CCP-DefaultRPCServiceClient", "force init sid for request:" + req);
			}

			//当在主线程发起Invoke操作时启动子线程,针对Sid进行处理
			if (Looper.getMainLooper().equals(Looper.myLooper())) {
				// On the main thread the provider runs on a pool thread while this thread waits at
				// most 5 seconds; a timeout or any task failure surfaces as a RuntimeException.
				Future<String> future = ThreadPoolFactory.getMultiThreadPool().getExecutorService().submit(new SidInitTask(this, provider, forceInit));
				try {
					sid = future.get(5, TimeUnit.SECONDS);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			} else {
				sid = provider.init(forceInit);
			}

			if (sid == null) {
				throw new IllegalStateException("sid is null!");
			} else {
				req.setSid(sid);
			}
		}
	}

	@Override
	public ServiceResponse call(ServiceRequest req)throws ServiceInvokeException {
		// Sid failures here are unchecked and reach the caller unwrapped, unlike in the
		// asynchronous form.
		initSid(req, false);

		ServiceResponse resp = null;

		try {
			resp = selectClient().call(req);
		} catch (ServiceInvokeException e) {
			if (ServiceInvokeException.ServiceInvokeExceptionType.INVALID_SID.equals(e.getExceptionType())) {
				initSid(req, true);

				// Only one retry: an exception from this second call, including another
				// INVALID_SID, goes straight to the caller.
				resp = selectClient().call(req);
			} else {
				throw e;
			}
		}

		return resp;
	}

	@Override
	public void call(ServiceRequest req, ServiceRequestCallback callback) {
		try {
			initSid(req, false);
			selectClient().call(req, new RetryingCallback(this, callback, req));
		} catch (Exception e) {
			callback.onFailed(new ServiceInvokeException(e));
		}
	}

}
