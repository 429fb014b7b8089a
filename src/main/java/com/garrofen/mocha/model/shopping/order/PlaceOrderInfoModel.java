/*
 * The response to placing an order: user link, item list, totals, mochaValue, and a result code
 * with its description. Amounts are floats here, while the other order models use doubles, so
 * values copied between them change precision. Getters expose every field. Only the item list,
 * shipping price and total fee have setters.
 */
package com.garrofen.mocha.model.shopping.order;

import com.garrofen.mocha.model.UserLinkModel;
import com.garrofen.mocha.model.shopping.BoughtItemModel;

import java.io.Serializable;
import java.util.List;

public class PlaceOrderInfoModel implements Serializable {
    public static final long serialVersionUID = 2193324232685615300L;
    public UserLinkModel userLink;
    public List<BoughtItemModel> orderItemList;
    /**
     * A float, unlike the double price fields in OrderInfoModel. Converting between the two can
     * change the value slightly.
     */
    public float totalFee;
    /**
     * 运费合计
     */
    public float shippingPrice;
    public int mochaValue;
    /**
     * 0 成功 1 失败
     */
    public int resultCode;
    public String resultDesc;

    public int getMochaValue() {
        return mochaValue;
    }

    public List<BoughtItemModel> getOrderItemList() {
        return orderItemList;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public float getShippingPrice() {
        return shippingPrice;
    }

    public float getTotalFee() {
        return totalFee;
    }

    public UserLinkModel getUserLink() {
        return userLink;
    }

    /**
     * Stores the given list reference without copying it.
     */
    public void setOrderItemList(List<BoughtItemModel> orderItemList) {
        this.orderItemList = orderItemList;
    }

    public void setShippingPrice(float shippingPrice) {
        this.shippingPrice = shippingPrice;
    }

    public void setTotalFee(float totalFee) {
        this.totalFee = totalFee;
    }
}
