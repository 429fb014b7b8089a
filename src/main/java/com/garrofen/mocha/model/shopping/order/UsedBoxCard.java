package com.garrofen.mocha.model.shopping.order;

import java.io.Serializable;

/**
 * 已使用的盒子卡
 */
public class UsedBoxCard implements Serializable{

    /**
     * 抵扣货款
     */
    public double discountPrice;
    /**
     * 盒子卡剩余可用次数
     */
    public int leftTimes;
    /**
     * 已使用的次数
     */
    public int useTimes;


}
