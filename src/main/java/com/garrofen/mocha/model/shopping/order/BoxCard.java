/*
 * Tracks the remaining uses and the type of a box card. OrderInfoModel.isCanUseBoxCard only allows
 * the card when leftTimes is above zero.
 */
package com.garrofen.mocha.model.shopping.order;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 盒子卡
 */
public class BoxCard implements Serializable{

    /**
     * SOURCE retention means the annotation is dropped at compile time. It only marks ints meant
     * to hold the CARD_TYPE constants and enforces nothing.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CardTypes {}

    /**
     * 半年
     */
    public static final int CARD_TYPE_HALF_YEAR = 1;
    /**
     * 一整年
     */
    public static final int CARD_TYPE_WHOLE_YEAR = 2;

    /**
     * 盒子卡剩余可用次数
     */
    public int leftTimes;

    /**
     * 卡的类型
     */
    public int cardType;

    /**
     * This is the only mutator. Setting the count to 0 makes OrderInfoModel.isCanUseBoxCard return
     * false.
     */
    public void setLeftTimes(int leftTimes) {
        this.leftTimes = leftTimes;
    }
}
