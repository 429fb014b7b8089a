/*
 * Exact arithmetic on prices: doubles are added, subtracted and multiplied as decimals, so that
 * 0.1 + 0.2 gives 0.3 and not 0.30000000000000004.
 */
package com.garrofen.mocha.utils;

import java.math.BigDecimal;

public final class PriceMath {

    public static double add(double a, double b) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double subtract(double a, double b) {
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double sub(double a, double b) {
        return subtract(a, b);
    }

    public static double multiply(double price, double count) {
        return BigDecimal.valueOf(price).multiply(BigDecimal.valueOf(count)).doubleValue();
    }
}
