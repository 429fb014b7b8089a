/*
 * Stand-in for the Alibaba (Baichuan) SDK's RPC service. No e-commerce backend is served: every
 * call answers a failure result as JSON (code and message).
 */
package com.alibaba.sdk.android.rpc;

import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.rpc.model.RpcRequest;

import org.json.JSONObject;

public class RpcService {

    public String invoke(RpcRequest request) {
        try {
            return new JSONObject()
                    .put("code", ResultCode.SDK_UNAVAILABLE.code)
                    .put("message", ResultCode.SDK_UNAVAILABLE.message + ": " + request.target)
                    .toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
