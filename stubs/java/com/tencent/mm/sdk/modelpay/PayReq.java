/*
 * Stand-in for the WeChat SDK payment request (com.tencent.mm.sdk.modelpay.PayReq): the prepaid
 * order fields handed to the WeChat client. Without the client it is never paid.
 */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
