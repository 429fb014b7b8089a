/*
 * Holds group-buy terms: the user count, the group price and the discount, all zero when unset.
 */
package com.garrofen.mocha.model.shopping;

import java.io.Serializable;

/**
 * 团购实体
 * 
 */
public class GroupBuy implements Serializable{
    private static final long serialVersionUID = 2655983328422349605L;

    /**
     * 用户数量
     */
    public int userCount;

    /**
     * 团购价
     */
    public double price;

    /**
     * 折扣
     */
    public double discount;
}
