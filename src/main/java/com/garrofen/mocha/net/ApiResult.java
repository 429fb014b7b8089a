/*
 * Holds a reply code and message. failure always uses code -1, which ResultRequestTask shows as
 * the server-unavailable toast.
 */
package com.garrofen.mocha.net;

public final class ApiResult {
    int code;
    String message;

    public ApiResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static ApiResult failure(String message) {
        return new ApiResult(-1, message);
    }
}
