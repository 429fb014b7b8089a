/*
 * Serializable result of a planting action: three want counts, a per-attempt result, and a coupon
 * amount.
 */
package com.garrofen.mocha.model;

import java.io.Serializable;

/**
 * 植树返回
 */
public class PlantResultModel implements Serializable {
    private static final long serialVersionUID = 7755131806723230031L;
    public int wantCount;
    /** 有效的植树次数 */
    public int sourceWantCount;
    public int productWantCount;
    /** 1次植树的结果 */
    public int times;
    /** 结果金额 */
    public double coupon;
}
