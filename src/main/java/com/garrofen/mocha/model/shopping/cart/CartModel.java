/*
 * One cart line: a commodity, its chosen spec value, its quantity and that spec's Price.
 * CartTopicModel prices leftover lines as resultCount times propPrice.salePrice.
 */
package com.garrofen.mocha.model.shopping.cart;

import com.garrofen.mocha.model.shopping.Price;

import java.io.Serializable;

/**
 *  购物车清单
 */
public class CartModel implements Serializable {
    public static final long serialVersionUID = -6957644172585085441L;
    public int id;
    public String commodityName;
    public String commodityPicURL;
    public String propContent;
    /**
     * 商品ID
     */
    public int commodityID;

    /**
     * 商品规格项Id
     */
    public int commodityPropValueID;
    /**
     * 商品数量
     */
    public int resultCount;
    /**
     * 商品规格项状态
     */
    public int propStatus;
    /**
     * 商品规格项价格
     */
    public Price propPrice;
}
