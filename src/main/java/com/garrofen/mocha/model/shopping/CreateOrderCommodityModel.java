/*
 * Names one line of an order to create: the commodity, its chosen property value, the quantity and
 * the cart entry it came from. All are int ids that default to 0.
 */
package com.garrofen.mocha.model.shopping;

import java.io.Serializable;

/**
 * 创建订单的model
 */
public class CreateOrderCommodityModel implements Serializable {
    private static final long serialVersionUID = -7440416797870682479L;

    /**
     * 商品属性值id
     */
    public int commodityPropValueID;

    /**
     * 商品数量
     */
    public int resultCount;

    /**
     * 商品id
     */
    public int commodityID;

    /**
     * 购物车id
     */
    public int cartID;

}
