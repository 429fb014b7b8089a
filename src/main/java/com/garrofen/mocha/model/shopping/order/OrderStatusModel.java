/*
 * The status code, description, text and expiry seconds for an order, used as the detail attached
 * to order models.
 */
package com.garrofen.mocha.model.shopping.order;

import java.io.Serializable;

/**
 * 订单状态
 */
public class OrderStatusModel implements Serializable {
    private static final long serialVersionUID = 5653733512937846622L;
    public String des;
    public String content;
    /**
     * The seconds left before the order expires, read from the response. Nothing here counts it
     * down.
     */
    public long expireSecond;
    /**
     * 订单状态：1:支付失败，2：已付款，3：已确认，4：已完成，5：已取消，6：已超时，7：已退款
     * 6：超时的订单，app需要购买按钮
     */
    public int orderStatus;
}
