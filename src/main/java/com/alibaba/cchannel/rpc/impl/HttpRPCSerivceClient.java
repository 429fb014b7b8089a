/*
 * Runs RPC calls over HTTP on a shared pool of daemon threads. Both call methods wrap the request
 * in a RequestCallable and submit it to the static executor, and RequestCallable does the POST
 * through sendHttpRequest. The blocking call waits on the Future, while the callback call drops
 * the Future and relies on RequestCallable posting to the main-thread Handler. The counter, the
 * Handler and the executor are static, so every instance shares them.
 */
package com.alibaba.cchannel.rpc.impl;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.cchannel.CloudChannel;
import com.alibaba.cchannel.CloudChannelConstants;
import com.alibaba.cchannel.rpc.RPCServiceClient;
import com.alibaba.cchannel.rpc.ServiceInvokeException;
import com.alibaba.cchannel.rpc.ServiceRequest;
import com.alibaba.cchannel.rpc.ServiceRequestCallback;
import com.alibaba.cchannel.rpc.ServiceResponse;
import com.alibaba.cchannel.utils.StreamUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class HttpRPCSerivceClient implements RPCServiceClient {

    /**
     * DaemonThreadFactory increments this for each new pool thread, which gives the names
     * http-rpc-thread-1, http-rpc-thread-2 and so on across all instances.
     */
    static AtomicInteger                                   threadCounter   = new AtomicInteger();
    static Handler                                         mainHandler     = new Handler(Looper.getMainLooper());

    /**
     * A cached pool reuses idle threads and creates new ones on demand, so concurrent requests do
     * not wait in a queue.
     */
    private final static ExecutorService executor = Executors.newCachedThreadPool(new DaemonThreadFactory());

    private static Callable<ServiceResponse> createCallable(ServiceRequest request,
                                                            ServiceRequestCallback callback) {
        return new RequestCallable(request, callback);
    }

    /**
     * Does one blocking POST of request.toBytes(true) to the RPC gateway and parses the reply body
     * into a ServiceResponse. The same millisecond timeout limits both the connect and the read.
     */
    final static ServiceResponse sendHttpRequest(ServiceRequest request) throws Exception {
        HttpURLConnection conn = null;
        try {
            URL url = new URL(CloudChannelConstants.get_RPC_HTTP_GATEWAY());

            conn = (HttpURLConnection) url.openConnection();
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(request.getTimeout());
            conn.setReadTimeout(request.getTimeout());

            conn.setDoOutput(true);
            conn.setDoInput(true);
            // Add auth headers
            conn.setRequestProperty("platformId", "" + CloudChannel.getInstance().getPlatformId());
            conn.setRequestProperty("sid", request.getSid());
            conn.setRequestProperty("ccpVersion",
                    Integer.toString(17));
            // callerVersion is sent only when it is set, and it is URL-encoded as UTF-8 so that
            // characters outside the header character set are percent-escaped.
            if (CloudChannelConstants.CALLER_VERION != null) {
                conn.setRequestProperty("callerVersion",
                        URLEncoder.encode(CloudChannelConstants.CALLER_VERION, "utf-8"));
            }
            OutputStream os = null;

            os = conn.getOutputStream();

            os.write(request.toBytes(true));
            os.flush();
            int status;
            try {
                // If reading the status throws an IOException, it is read once more; a second
                // failure propagates.
                status = conn.getResponseCode();
            } catch (IOException e) {
                // retry
                status = conn.getResponseCode();
            }
            if (status == HttpURLConnection.HTTP_OK) {
                InputStream in = null;

                in = conn.getInputStream();

                int respLen = conn.getContentLength();
                // A positive Content-Length sets the initial buffer size. When the header is
                // absent, getContentLength returns -1 and the buffer starts at 512 bytes and grows
                // as needed.
                ByteArrayOutputStream bytestream = new ByteArrayOutputStream(respLen > 0 ? respLen
                        : 512);
                StreamUtils.copy(in, bytestream, false);
                byte[] bytes = bytestream.toByteArray();
                return new ServiceResponse(bytes);
            } else if (status == HttpURLConnection.HTTP_UNAUTHORIZED) {
                throw new ServiceInvokeException(ServiceInvokeException.ServiceInvokeExceptionType.INVALID_SID);
            } else {
                throw new IOException("status code : " + status);
            }

        } finally {
            // Disconnecting in finally releases the connection on every outcome, including the
            // thrown error cases.
            if (conn != null) {
                conn.disconnect();
            }

        }

    }

    @Override
    public ServiceResponse call(ServiceRequest request) throws ServiceInvokeException {
        // The callable gets no callback, so results arrive only through this Future. An unknown
        // host makes the callable return null, and so does this method.
        Future<ServiceResponse> future = executor.submit(createCallable(request, null));
        try {
            // The wait uses the same value as the connect and read timeouts. With 5000, a slow
            // connect followed by a slow read can outlast the wait and end as a wrapped
            // TimeoutException.
            return future.get(request.getTimeout(), TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            // A ServiceInvokeException thrown in the callable is rethrown as it is. Timeouts,
            // interruption and every other cause are wrapped in a new ServiceInvokeException.
            if (e instanceof ExecutionException) {
                ExecutionException executionExceptino = (ExecutionException) e;
                if (executionExceptino.getCause() instanceof ServiceInvokeException) {
                    throw (ServiceInvokeException) executionExceptino.getCause();
                }

            }
            throw new ServiceInvokeException(e);
        }
    }

    @Override
    public void call(ServiceRequest request, ServiceRequestCallback callback) {
        // The Future is dropped, so success and failure reach the callback only through
        // RequestCallable's posts to mainHandler.
        executor.submit(createCallable(request, callback));

    }
}
