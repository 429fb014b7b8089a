/*
 * Computes the MD5 digest of a byte array and returns it as lowercase hexadecimal.
 */
package com.alibaba.sdk.android.login.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {
    public static String md5Hex(byte[] data) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] messageDigest = digest.digest(data);
            StringBuilder builder = new StringBuilder(messageDigest.length * 2);
            for (byte aByte : messageDigest) {
                // Bytes below 0x10 get a leading zero so each byte gives exactly two digits: 0x0A
                // becomes "0a" and 0xFF gives "ff", for 32 characters in all.
                if ((aByte & 0xFF) < 0x10) {
                    builder.append("0");
                }
                builder.append(Integer.toHexString(aByte & 0xFF));
            }
            return builder.toString();

        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
