/*
 * Maps the numeric status codes of service responses, 1 to 5, to enum constants and back, using a
 * lookup table filled once when the enum class loads.
 */
package com.alibaba.cpush.codec;

import java.util.HashMap;
import java.util.Map;

public enum ResponseStatusCode {
    success(1), service_notfound(2), service_unavailable(3), 
    service_timeout(4), 
    service_invalid_sid(5);  //无效sid;
    
    private int code;
    
    ResponseStatusCode(int code) {
        this.code = code;
    }
    
    /**
     * Filled by the static block below; from returns null for any code with no constant, such as 0
     * or 6.
     */
    private static Map<Integer, ResponseStatusCode> map = new HashMap<Integer, ResponseStatusCode>();
    
    static {
        ResponseStatusCode[] Enums = ResponseStatusCode.values();
        for (ResponseStatusCode respCode : Enums) {
            map.put(respCode.code, respCode);
        }
    }

    public static ResponseStatusCode from(int code) {
        return map.get(code);
    }

    public final int code() {
        return code;
    }
}
