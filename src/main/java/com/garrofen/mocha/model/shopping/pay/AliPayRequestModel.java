/*
 * Holds the goods details of an Alipay payment request: subject, body and extra info. There are
 * setters and no getters, so the values are read only through serialization or reflection.
 */
package com.garrofen.mocha.model.shopping.pay;

import java.io.Serializable;

/**
 * 支付宝支付请求的商品信息
 */
public class AliPayRequestModel implements Serializable {

    private static final long serialVersionUID = 1L;

    // 商品名称
    private String subject;
    // 商品详情
    private String body;
    // 附加信息
    private String attach_info;

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setAttach_info(String attach_info) {
        this.attach_info = attach_info;
    }
}
