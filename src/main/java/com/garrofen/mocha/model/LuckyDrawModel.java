/*
 * Serializable result of one blind-box draw: an award type and an integer award detail.
 */
package com.garrofen.mocha.model;

import java.io.Serializable;

public class LuckyDrawModel implements Serializable {

    /**
     * 盲盒模型
     */
    private static final long serialVersionUID = 6982623599129546391L;

    public int awardType; // 1优惠券，2试用，3谢谢参与

    /**
     * Integer detail of the award; what it means depends on awardType.
     */
    public int awardInfo;
}
