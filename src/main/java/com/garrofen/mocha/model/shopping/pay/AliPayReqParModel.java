package com.garrofen.mocha.model.shopping.pay;

import java.io.Serializable;

/**
 * @ClassName: AliPayReqParModel
 * @Description: 阿里支付参数
 */

public class AliPayReqParModel implements Serializable {

    /**
     * The request body for a payment, with field names in the snake_case used on the wire.
     */
    private static final long serialVersionUID = 3345139440437052294L;

    // 是否立即付款
    public boolean is_create_order;
    // 支付类型
    public int pay_type;
    // 多个订单
    public PayParamsModel orderProperty;
    // 立即付款订单ID
    public int order_id;

}
