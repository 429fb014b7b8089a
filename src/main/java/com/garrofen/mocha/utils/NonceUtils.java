/*
 * Nonces for request signatures: 24 random digits and letters, so that two requests with the same
 * data are signed differently.
 */
package com.garrofen.mocha.utils;

import com.garrofen.mocha.util.CommonUtils2;

public final class NonceUtils {

    public static String generate() {
        return CommonUtils2.generateRandomString();
    }

    /** The same kind of nonce for web and resource requests; Fx signs it with the flag. */
    public static String getNonce(boolean isRes) {
        return generate();
    }
}
