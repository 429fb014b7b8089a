/*
 * Base64 (no line breaks) for the byte values sent inside JSON and form parameters.
 */
package com.alibaba.cchannel.security.encryption;

import android.util.Base64;

public final class Base64Utils {

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
