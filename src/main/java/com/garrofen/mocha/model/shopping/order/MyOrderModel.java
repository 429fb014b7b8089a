/*
 * Wraps the user's order list. The list reference is passed in and out as is.
 */
package com.garrofen.mocha.model.shopping.order;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 我的订单
 */
public class MyOrderModel implements Serializable{
    private static final long serialVersionUID = 1754323616204460878L;
    /**
     * 订单列表
     */
    public List<MyOrderItemModel> myOrderList;

    public List<MyOrderItemModel> getMyOrderList() {
        return myOrderList;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes to that list show
     * through getMyOrderList.
     */
    public void setMyOrderList(List<MyOrderItemModel> myOrderList) {
        this.myOrderList = myOrderList;
    }
}
