/*
 * Response holder for a request that returns an H5 confirm page url, with a success flag and error
 * details.
 */
package com.alibaba.sdk.android.trade.model;

public class H5ConfirmPageUrlResp {

    public boolean success;

    public String errorCode;

    public String errorMsg;

    public String confirmPageURL;

    /**
     * Lists all four fields for logging.
     */
    @Override
    public String toString() {
        return "H5ConfirmPageUrlResp [success=" + success + ", errorCode=" + errorCode + ", errorMsg=" + errorMsg
            + ", confirmPageURL=" + confirmPageURL + "]";
    }

}
