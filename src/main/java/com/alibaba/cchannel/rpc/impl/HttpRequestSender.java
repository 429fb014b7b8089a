/*
 * Sends one ServiceRequest as a blocking HTTP POST to the RPC gateway and turns the reply into a
 * ServiceResponse. The platform id and the request's sid go as headers and toBytes(true) as the
 * body. A 200 body is read fully into memory and parsed, a 401 becomes an INVALID_SID
 * ServiceInvokeException, and any other status becomes an IOException.
 */
package com.alibaba.cchannel.rpc.impl;

import com.alibaba.cchannel.CloudChannel;
import com.alibaba.cchannel.CloudChannelConstants;
import com.alibaba.cchannel.rpc.ServiceInvokeException;
import com.alibaba.cchannel.rpc.ServiceRequest;
import com.alibaba.cchannel.rpc.ServiceResponse;
import com.alibaba.cchannel.utils.StreamUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class HttpRequestSender {

    @SuppressWarnings({ "resource" })
    public final static ServiceResponse sendRequest(ServiceRequest request) throws Exception {
        HttpURLConnection conn = null;
        URL url = new URL(CloudChannelConstants.get_RPC_HTTP_GATEWAY());

        conn = (HttpURLConnection) url.openConnection();

        conn.setUseCaches(false);
        conn.setRequestMethod("POST");
        // getTimeout is used in milliseconds for both limits, so the connect and the read may each
        // take up to that long.
        conn.setConnectTimeout(request.getTimeout());
        conn.setReadTimeout(request.getTimeout());

        conn.setDoOutput(true);
        conn.setDoInput(true);
        // Add auth headers
        conn.setRequestProperty("platformId", "" + CloudChannel.getInstance().getPlatformId());
        conn.setRequestProperty("sid", request.getSid());
        OutputStream os = null;
        try {

        os = conn.getOutputStream();
        os.write(request.toBytes(true));
        os.flush();
        int status;
        try {
            // An IOException from the first status read triggers one more read; if that also
            // fails, the exception leaves this method.
            status = conn.getResponseCode();
        } catch (IOException e) {
            // retry
            status = conn.getResponseCode();
        }
        if (status == HttpURLConnection.HTTP_OK) {
            InputStream in = null;

            in = conn.getInputStream();

            ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
            StreamUtils.copy(in, bytestream, false);
            byte[] bytes = bytestream.toByteArray();
            ServiceResponse ret = null;
            if (bytes != null) {
                ret = new ServiceResponse(bytes);
            }
            // The body is fully copied before the streams are closed and the connection is
            // released.
            bytestream.close();
            in.close();
            os.close();
            conn.disconnect();
            return ret;
        } else if (status == HttpURLConnection.HTTP_UNAUTHORIZED) {
            throw new ServiceInvokeException(ServiceInvokeException.ServiceInvokeExceptionType.INVALID_SID);
        } else {
            // A 500 reply, for example, gives an IOException with the message "status code : 500".
            throw new IOException("status code : " + status);
        }
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                }
            }
            conn.disconnect();
        }

    }

}
