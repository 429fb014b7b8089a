/*
 * Turns the unicode escapes in text read from the bundled data files (a backslash, the letter u
 * and four hex digits) back into the characters they stand for. Everything else is kept, and a
 * doubled backslash starts no escape.
 */
package com.garrofen.mocha.utils;

public final class UnicodeUnescaper {

    /** Unescapes chars[offset, offset + length). */
    public static String unescape(char[] chars, int offset, int length) {
        StringBuilder out = new StringBuilder(length);
        int end = offset + length;
        int i = offset;
        while (i < end) {
            char c = chars[i];
            if (c == '\\' && i + 1 < end && chars[i + 1] == '\\') {
                out.append(c).append(c);
                i += 2;
            } else if (c == '\\' && i + 5 < end && chars[i + 1] == 'u' && isHex(chars, i + 2)) {
                out.append((char) Integer.parseInt(new String(chars, i + 2, 4), 16));
                i += 6;
            } else {
                out.append(c);
                i++;
            }
        }
        return out.toString();
    }

    private static boolean isHex(char[] chars, int from) {
        for (int i = from; i < from + 4; i++) {
            if (Character.digit(chars[i], 16) < 0) {
                return false;
            }
        }
        return true;
    }
}
