/*
 * One row of the user's order list: order number, amounts, status, contact details and the bought
 * items. Values are exposed through getters. payType is the only field with a setter, although
 * every field is public and can be written directly.
 */
package com.garrofen.mocha.model.shopping.order;

import com.garrofen.mocha.model.shopping.BoughtItemModel;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 我的订单列表1项
 */
public class MyOrderItemModel implements Serializable{


    public static final long serialVersionUID = 7183027758729611472L;

    /**
     * A display string for the time left to pay; nothing here computes it.
     */
    public String timeToPayHint;
    public int id;
    public String orderNO;
    /**
     * Kept as a string here, whereas OrderInfoModel holds its createTime as a Date.
     */
    public String createTime;

    /**
     * 商品总额
     */
    public double orderPrice;
    /**
     * The shipping amount, kept apart from orderPrice. No total combining the two is computed
     * here.
     */
    public double orderShipping;
    /**
     * 为您省的钱
     */
    public double discountPrice;
    /**
     * 是否可以直接摩卡打钱
     */
    public int iSShippingMochaValue;
    /**
     * 订单状态：1：支付失败，2：支付成功 3：付款中 4：打包中 5：配送中 6：已完成 7：取消订单 8：支付超时
     */
    public int orderStatus;

    public int payType;

    public int orderType;
    /**
     * Carries the status text and expireSecond for this row, separate from the orderStatus code
     * above.
     */
    public OrderStatusModel orderStatusDetail;
    /**
     * The items bought in this order, returned as is by getItemList.
     */
    public List<BoughtItemModel> itemList;
    /**
     * 供首页美物用户显示
     */
    public int beautyLetterID;
    /**
     * 用户联系人
     */
    public String contactName;
    public String contactPhone;
    public String contactAddress;
    /**
     * 物流图片
     */
    public List<String> picURLList;

    public String getContactAddress() {
        return contactAddress;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public List<BoughtItemModel> getItemList() {
        return itemList;
    }

    public String getOrderNO() {
        return orderNO;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public double getOrderShipping() {
        return orderShipping;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getPayType() {
        return payType;
    }

    public String getTimeToPayHint() {
        return timeToPayHint;
    }

    /**
     * The getter name follows the field's unusual capitalization, so accessors relying on naming
     * conventions must use it as written.
     */
    public int getiSShippingMochaValue() {
        return iSShippingMochaValue;
    }

    /**
     * Overwrites the stored payment type directly, with no check of its value.
     */
    public void setPayType(int payType) {
        this.payType = payType;
    }
}
