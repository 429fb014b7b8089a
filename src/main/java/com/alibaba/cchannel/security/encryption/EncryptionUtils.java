/*
 * RSA encryption with the server's public key, and the text form of key bytes.
 */
package com.alibaba.cchannel.security.encryption;

import java.security.PublicKey;

import javax.crypto.Cipher;

public final class EncryptionUtils {

    public static byte[] encryptByPublicKey(byte[] data, PublicKey publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return cipher.doFinal(data);
    }

    public static String encode(byte[] bytes) {
        return Base64Utils.encode(bytes);
    }
}
