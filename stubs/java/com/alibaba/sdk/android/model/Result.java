/*
 * Stand-in for the Alibaba (Baichuan) SDK's RPC Result: a code (2 is success), a message and the
 * data.
 */
package com.alibaba.sdk.android.model;

public class Result<T> {

    public int code;
    public String message;
    public T data;

    public static <T> Result<T> result(int code, String message) {
        Result<T> result = new Result<>();
        result.code = code;
        result.message = message;
        return result;
    }
}
