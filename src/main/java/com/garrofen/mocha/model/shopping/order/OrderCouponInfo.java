/*
 * The coupons usable for an order, with separate valid and invalid counts. The counts are
 * independent fields, not derived from couponList's size.
 */
package com.garrofen.mocha.model.shopping.order;

import com.garrofen.mocha.model.shopping.Coupon;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 订单对应的优惠券信息
 */
public class OrderCouponInfo implements Serializable {
    private static final long serialVersionUID = -4347987540037667398L;
    /**
     * 可用优惠券列表
     */
    public List<Coupon> couponList;
    /**
     * 优惠券总数目
     */
    public int validCount;

    /**
     * 过期或其它不可用的优惠券总数
     */
    public int invalidCount;
}
