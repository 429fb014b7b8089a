/*
 * Lists the connection and attach result codes, 0 for success and 1 to 10 for rejections, and maps
 * a wire code back to its constant through a table built when the enum loads.
 */
package com.alibaba.cpush.codec;

import java.util.HashMap;
import java.util.Map;

public enum StatusCode {
    success(0), reject_version_mismatch(1), reject_identity_invalid(2), reject_ca_expired(3), reject_invalid_token(4),reject_untrust_data(5),
    reject_token_expired(6),reject_unknow_error(7),reject_illega_packageName(8), reject_rpc_invoke_fail(9),
	reject_invalid_sid(10);
    
    private int code;
    
    StatusCode(int code) {
        this.code = code;
    }
    
    private static Map<Integer, StatusCode> map = new HashMap<Integer, StatusCode>();
    
    static {
        StatusCode[] statusCodes = StatusCode.values();
        for (StatusCode statusCode : statusCodes) {
            map.put(statusCode.code, statusCode);
        }
    }

    /**
     * Returns null for a code with no constant, such as 11, and the ack messages store that null
     * as their statusCode.
     */
    public static StatusCode from(int code) {
        return map.get(code);
    }
    
    public final int code() {
        return code;
    }
}
