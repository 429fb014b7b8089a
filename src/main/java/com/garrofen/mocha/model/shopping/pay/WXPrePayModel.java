/*
 * Holds the prepay parameters needed to start a WeChat Pay request, plus the order id. Every field
 * has a getter and none has a setter, so the object is filled from outside, for example by Gson;
 * the timestamp is kept as a String, not a number.
 */
package com.garrofen.mocha.model.shopping.pay;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 微信预支付参数, 用于发起微信支付请求
 */
public class WXPrePayModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String appId;
    private String partnerId;
    private String prepayId;
    /**
     * "package" is a Java keyword and cannot name a field, so the field is called pkg and this
     * annotation maps it to the JSON key "package".
     */
    @SerializedName("package")
    private String pkg;
    private String nonceStr;
    private String timestamp;
    private String sign;
    // 订单ID
    private int orderId;

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPkg() {
        return pkg;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public int getOrderId() {
        return orderId;
    }
}
