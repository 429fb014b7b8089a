/*
 * The result returned after payment: the order ID and a URL for its detail page.
 */
package com.garrofen.mocha.model.shopping.order;

import java.io.Serializable;

/**
 *
 * 支付之后的提醒
 */
public class PayNotifyResult implements Serializable {
    private static final long serialVersionUID = -4587970662243730556L;
    /**
     * 订单详情页面
     */
    public String detailURL;

    /**
     * 订单ID
     */
    public int orderID;

}
