/*
 * Checks ParseUtils' lenient helpers: number parsing, splitting, emptiness checks, URL decoding
 * and address normalizing. Bad input gives 0, an empty list, an empty string or null instead of an
 * exception.
 */
package com.garrofen.mocha.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class ParseUtilsTest {

    @Test
    public void numbersFallBackToZero() {
        // Spaces around the digits are trimmed; null, trailing letters and values too large for an
        // int all give 0.
        assertEquals(12, ParseUtils.parseInt(" 12 "));
        assertEquals(0, ParseUtils.parseInt(null));
        assertEquals(0, ParseUtils.parseInt("12a"));
        assertEquals(0, ParseUtils.toInt("99999999999"));
        // parseId accepts a sign, but isNumeric accepts only digits, so "-1" fails and an empty
        // string fails.
        assertEquals(-3, ParseUtils.parseId("-3"));
        assertTrue(ParseUtils.isNumeric("640"));
        assertFalse(ParseUtils.isNumeric("-1"));
        assertFalse(ParseUtils.isNumeric(""));
    }

    @Test
    public void splitKeepsEmptyPartsAndEmptyTextGivesNone() {
        // Unlike String.split, trailing empty parts are kept: "a,,b," gives four parts.
        assertEquals(Arrays.asList("a", "", "b", ""), ParseUtils.split("a,,b,", ","));
        assertEquals(Collections.emptyList(), ParseUtils.split(null, ","));
        // The separator is matched as plain text, so "||" is not read as a regex.
        assertEquals(Arrays.asList("a", "b"), ParseUtils.split("a||b", "||"));
    }

    @Test
    public void emptinessDecodingAndAddresses() throws Exception {
        // isEmpty treats spaces alone as empty, while isNullOrEmpty does not.
        assertTrue(ParseUtils.isEmpty("  "));
        assertFalse(ParseUtils.isNullOrEmpty("  "));
        assertTrue(ParseUtils.isNotEmpty("x"));
        // Form decoding: plus becomes a space and %26 becomes an ampersand.
        assertEquals("抹茶 a&b", ParseUtils.decode("%E6%8A%B9%E8%8C%B6+a%26b"));
        assertNull(ParseUtils.decode(null));
        assertEquals("", ParseUtils.normalizeAddress(null));
        assertEquals("", ParseUtils.normalizeAddress(" \t\n"));
        // Every whitespace character goes, inside the text as well as at its ends.
        assertEquals("北京市朝阳区1号", ParseUtils.normalizeAddress(" 北京市 朝阳区\n1号 "));
    }
}
