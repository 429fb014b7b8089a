/*
 * Stand-in for the Alibaba (Baichuan) SDK's ResultCode: a failure code and message handed to
 * FailureCallback.onFailure.
 */
package com.alibaba.sdk.android;

public final class ResultCode {

    public static final ResultCode USER_CANCEL = new ResultCode(10003, "user cancelled");
    public static final ResultCode SYSTEM_EXCEPTION = new ResultCode(10010, "system exception");
    public static final ResultCode ILLEGAL_PARAM = new ResultCode(10002, "illegal parameter");
    public static final ResultCode UNSUPPORTED_ITEM_TYPE = new ResultCode(10011, "unsupported item type");
    public static final ResultCode TAOKE_TRACE_FAIL = new ResultCode(10012, "taoke trace failed");
    public static final ResultCode SDK_UNAVAILABLE = new ResultCode(10004, "e-commerce service unavailable");

    public final int code;
    public final String message;

    public ResultCode(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
