/*
 * Carries the parameters of a payment request: whether to pay right away, the pay type, either one
 * order ID for immediate payment or a PayParamsModel covering several orders, and the account and
 * user identifiers.
 */
package com.garrofen.mocha.model.shopping.pay;

import java.io.Serializable;

/**
 * @ClassName: AliPayReqParModel
 * @Description: 阿里支付参数
 */

public class AliPayReqParModel implements Serializable {
    /**
     * account_id and cur_uid are private and have only setters, so their values leave the object
     * only through a serializer that reads fields directly.
     */
    private String account_id;
    private int cur_uid;

    private static final long serialVersionUID = 3345139440437052294L;

    // 是否立即付款
    public boolean is_create_order;
    // 支付类型
    public int pay_type;
    // 多个订单
    public PayParamsModel orderProperty;
    // 立即付款订单ID
    public int order_id;

    public void setIs_create_order(boolean is_create_order) {
        this.is_create_order = is_create_order;
    }

    public void setOrderProperty(PayParamsModel orderProperty) {
        this.orderProperty = orderProperty;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public void setCur_uid(int cur_uid) {
        this.cur_uid = cur_uid;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }
}
