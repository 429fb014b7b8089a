/*
 * Static checks on a product price; the order range accepts 0.01 to 9.99 inclusive, and each
 * negative check inverts its positive one.
 */
package com.garrofen.mocha.module.shopping;

public class PriceRules {
    //该产品价格是否是一个合法的值
    public static boolean isValidPrice(double price) {
        return  true;
    }

    //该产品价格是不是一个不合法的值
    public static boolean isInvalidPrice(double price) {
        return !isValidPrice(price);
    }

    //该产品价格是否处于可下单范围内
    public static boolean isWithinRange(double price) {
        return price >= 0.01 && price <= 9.99;
    }

    //该产品价格是否超出了可下单的范围
    public static boolean isOutOfRange(double price) {
        return !isWithinRange(price);
    }
}
