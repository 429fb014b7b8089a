/*
 * Loads the native library "fx" the first time the class is used. ace gets a nonce from NonceUtils
 * and passes it with isRes to the native fx.
 */
package com.garrofen.mocha.utils;

public class Fx {

    public native static String fx(String nonce, boolean isWeb);

    public native static String fx(String nonce);

    public static String ace(boolean isRes) {
        String nonceString = NonceUtils.getNonce(isRes);
        return fx(nonceString, isRes);
    }

    static {
        System.loadLibrary("fx");
    }

}
