/*
 * Describes one coupon and defines value equality over its id, content, validity, expiry, type,
 * price and product id. Both equals and hashCode use these seven fields and leave out selected, so
 * toggling selection never changes equality or the hash.
 */
package com.garrofen.mocha.model.shopping;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 优惠券实体
 *
 */
public class Coupon implements Serializable {
    private static final long serialVersionUID = -149642270843934638L;
    /**
     * 优惠券id
     */
    public int id;
    /**
     * 优惠券内容
     */
    public String content;
    /**
     * 是否有效
     */
    public boolean valid;
    /**
     * 过期时间
     */
    public String expiredTime;
    /**
     * 优惠券类型 1:现金券，2:满减券
     */
    public int couponType;
    /**
     * 优惠券金额
     */
    public double couponPrice;
    /**
     * 商品ID
     */
    public int productID;
    /**
     * 是否选中
     */
    @Expose(serialize = false)
    public boolean selected;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Coupon coupon = (Coupon) o;

        if (id != coupon.id) return false;
        if (valid != coupon.valid) return false;
        if (couponType != coupon.couponType) return false;
        // Unlike ==, Double.compare treats NaN as equal to NaN and treats 0.0 as different from
        // -0.0, which matches the bit-based hash below.
        if (Double.compare(coupon.couponPrice, couponPrice) != 0) return false;
        if (productID != coupon.productID) return false;
        // Null-safe string comparison: two null contents are equal, and null against non-null is
        // not.
        if (content != null ? !content.equals(coupon.content) : coupon.content != null) return false;
        return !(expiredTime != null ? !expiredTime.equals(coupon.expiredTime) : coupon.expiredTime != null);

    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = id;
        result = 31 * result + (content != null ? content.hashCode() : 0);
        result = 31 * result + (valid ? 1 : 0);
        result = 31 * result + (expiredTime != null ? expiredTime.hashCode() : 0);
        result = 31 * result + couponType;
        temp = Double.doubleToLongBits(couponPrice);
        // Folds the 64-bit pattern into 32 bits by XOR-ing its two halves. For a price of 0.0 the
        // bits are 0, so this term adds nothing.
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + productID;
        return result;
    }
}
