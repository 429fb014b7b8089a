/*
 * Stand-in for the Alibaba (Baichuan) SDK's RPC request: target API, version and parameters.
 */
package com.alibaba.sdk.android.rpc.model;

import com.alibaba.sdk.android.ConfigManager;

import java.util.HashMap;
import java.util.Map;

public class RpcRequest {

    public String target;
    public String version;
    public Map<String, Object> params;

    /**
     * A request with an empty, mutable "loginInfo" map among its parameters.
     */
    public static RpcRequest create(String target) {
        RpcRequest request = new RpcRequest();
        request.target = target;
        request.version = ConfigManager.HSF_SERVICE_VERSION;
        request.params = new HashMap<>();
        request.params.put("loginInfo", new HashMap<String, String>());
        return request;
    }
}
