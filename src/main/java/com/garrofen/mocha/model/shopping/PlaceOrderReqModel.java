/*
 * Builds an order-creation request from an account id, the current user id and the list of bought
 * items. The two ids are private and have setters only, so they can be set but not read back
 * through this class.
 */
package com.garrofen.mocha.model.shopping;

import java.io.Serializable;
import java.util.List;

/**
 * 创建订单的model
 */
public class PlaceOrderReqModel  implements Serializable {
    private String accountId;
    private int cur_uid;
    private static final long serialVersionUID = 4234260425086649618L;
    /**
     * 订单商品列表
     */
    public List<BoughtItemModel> itemList;

    public void setItemList(List<BoughtItemModel> itemList) {
        this.itemList = itemList;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setCur_uid(int cur_uid) {
        this.cur_uid = cur_uid;
    }
}
