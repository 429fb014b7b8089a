/*
 * Box card carried by the activity page; cardType is its only field and is 0 unless set.
 */
package com.garrofen.mocha.model.profile;

import java.io.Serializable;

/**
 * 摩卡盒子
 */
public class MochaBoxModel implements Serializable {
    private static final long serialVersionUID = -5675633223005242417L;
    /**
     * 卡片类型：0=摩卡盒子奖励卡，1=摩卡盒子小紫卡，2=摩卡盒子小绿卡
     */
    public int cardType;
}
