/*
 * One shipping warehouse: its fee rules, its cart lines and its topic groups.
 * ShoppingCartItemModel.setTotalPrice reads shippingBasic, isShippingFreeFirst and
 * shippingFreePrice from it.
 */
package com.garrofen.mocha.model.shopping.cart;

import java.io.Serializable;
import java.util.List;

/**
 * 分仓信息
 */
public class StoreHouseModel implements Serializable {
    private static final long serialVersionUID = 8978543098880135780L;
    /**
     * 发货仓库的地址：例如 香港发货 台湾发货
     */
    public String shippingPlace;
    /**
     * 基本运费
     */
    public double shippingBasic;
    /**
     * 是否首次下单免运费
     * 0:不免 1: 免除
     */
    public int isShippingFreeFirst;
    /**
     * 免除运费满该价格即可免除运费,小于0表示不会免运费
     */
    public double shippingFreePrice;

    public List<CartModel> cartList;
    /**
     * 标题信息
     */
    public List<CartTopicModel> topicList;
}
