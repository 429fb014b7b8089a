/*
 * One row of the order detail screen, where type selects which payload is filled: header, package,
 * shipping flow, product, chosen bill or chosen coupons. The remaining booleans are display flags.
 * They hide dividers or the package status and mark the first and last rows of a shipping track,
 * so those rows can be drawn differently.
 */
package com.garrofen.mocha.model.shopping.order;

import com.garrofen.mocha.model.shopping.BoughtItemModel;
import com.garrofen.mocha.model.shopping.Coupon;

import java.io.Serializable;
import java.util.List;

/**
 *  订单详情
 */
public class OrderDetailItemModel implements Serializable {
    /**
     * Rows are serialized together with their payloads, so every payload type must stay
     * Serializable.
     */
    public static final long serialVersionUID = 6484823202157971928L;

    /**
     * 1:订单头信息  2:订单评价提醒 3:选择发票类型  4:选择优惠类型 5:订单价格明细 6:物流状态流 7:物流 8:商品详情 9:订单具体详情
     */
    public int type;

    //订单头信息
    public OrderInfoModel orderInfo;

    //包裹状态
    public PackageModel packageModel;

    //物流状态流
    public ShippingFlowModel shippingInfo;

    //商品详情
    public BoughtItemModel product;

    /**
     * 选择的发票（可使用的历史订单账单）
     */
    public Coupon selectedBill;
    /**
     * 选择的优惠券
     */
    public List<Coupon> selectedCouponList;

    /**
     * 是否隐藏上下的分割线
     */
    public boolean hideDivider = false;
    /**
     * 是否展开详情
     */
    public boolean isTrackShowCountDown;
    /**
     * 是否隐藏头部包裹状态
     */
    public boolean hidePackageStatus = false;
    /**
     * 是否是物流流线中的第一条
     */
    public boolean isTrackFirst = false;
    /**
     * 是否是物流流线中的最后一天
     */
    public boolean isTrackLast = false;

}
