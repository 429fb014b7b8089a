/*
 * Holds the price confirmation of an order: the wallet, the order price as a double and the
 * selected box card.
 */
package com.garrofen.mocha.model.shopping;

import com.garrofen.mocha.model.shopping.order.UsedBoxCard;

import java.io.Serializable;

/**
 * 确认订单价格的实体类
 *
 */
public class OrderPrice  implements Serializable{
    private static final long serialVersionUID = -4334548027234249029L;
    /**
     * 钱包
     */
    public Wallet wallet;

    /**
     * 订单价格
     */
    public double orderPrice;
    /**
     * 已选中的魔盒卡
     */
    public UsedBoxCard mochaBoxCard;

}
