/*
 * Checks PriceFormatter's text output and PriceMath's decimal arithmetic. Prices show at most two
 * decimals with trailing zeros dropped, and the currency sign only in the overload that takes a
 * Context. Counts of ten thousand or more are shown in units of 万. Durations in seconds become
 * minute and second text, with hours only when needed.
 */
package com.garrofen.mocha.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PriceFormatterTest {

    @Test
    public void pricesKeepAtMostTwoDecimalsAndTheCurrencySign() {
        assertEquals("12.5", PriceFormatter.format(12.50));
        assertEquals("12", PriceFormatter.format(12.00));
        // 0.099 rounds to 0.10 at two decimals, and the trailing zero is dropped.
        assertEquals("0.1", PriceFormatter.format(0.099));
        assertEquals("￥59.7", PriceFormatter.format(RuntimeEnvironment.getApplication(), PriceMath.multiply(19.9, 3)));
    }

    @Test
    public void priceMathIsDecimal() {
        // A delta of 0 demands exact decimal results; plain double addition of 0.1 and 0.2 does
        // not give exactly 0.3.
        assertEquals(0.3, PriceMath.add(0.1, 0.2), 0);
        assertEquals(0.9, PriceMath.sub(1.0, 0.1), 0);
        assertEquals(PriceMath.subtract(5.1, 0.2), 4.9, 0);
    }

    @Test
    public void countsTurnIntoWanAndDurationsIntoClockText() {
        assertEquals("9999", PriceFormatter.formatCount(9999));
        assertEquals("1万", PriceFormatter.formatCount(10000));
        // 19999 is 1.9999万, cut to 1.9, not rounded up to 2.
        assertEquals("1.9万", PriceFormatter.formatCount(19999));
        // Negative seconds are shown as zero.
        assertEquals("00:00", PriceFormatter.formatDuration(-5));
        assertEquals("01:15", PriceFormatter.formatDuration(75));
        // 3725 s = 1 h 2 min 5 s. 75 s above has no hour field.
        assertEquals("01:02:05", PriceFormatter.formatDuration(3725));
    }
}
