/*
 * Lenient parsing of the strings the server and the user send: ids and numbers fall back to 0
 * instead of throwing, lists come from separated text, and fields are URL-decoded.
 */
package com.garrofen.mocha.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public final class ParseUtils {

    /** The int in the text, surrounding spaces ignored; 0 for null, empty or non-numeric text. */
    public static int parseInt(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int toInt(String text) {
        return parseInt(text);
    }

    public static int parseId(String text) {
        return parseInt(text);
    }

    /** True for a non-empty run of ASCII digits only. */
    public static boolean isNumeric(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(String text) {
        return !isNullOrEmpty(text);
    }

    /** Null, empty or only spaces, as typed input. */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    /** The parts between separators, each kept as it is; null or empty text gives an empty list. */
    public static List<String> split(String text, String separator) {
        List<String> parts = new ArrayList<String>();
        if (isNullOrEmpty(text)) {
            return parts;
        }
        int start = 0;
        int index;
        while ((index = text.indexOf(separator, start)) >= 0) {
            parts.add(text.substring(start, index));
            start = index + separator.length();
        }
        parts.add(text.substring(start));
        return parts;
    }

    /** UTF-8 URL decoding; null stays null. */
    public static String decode(String text) throws UnsupportedEncodingException {
        return text == null ? null : URLDecoder.decode(text, "UTF-8");
    }

    /** The address without any whitespace; null gives "". */
    public static String normalizeAddress(String address) {
        return address == null ? "" : address.replaceAll("\\s+", "");
    }
}
