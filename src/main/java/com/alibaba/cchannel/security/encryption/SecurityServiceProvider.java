/*
 * Decrypts what a peer sent: RSA-encrypted seeds through the SecurityBox, which holds the keys, and
 * bodies encrypted with AES under a given seed key (ISO-8859-1 chars, one per key byte).
 */
package com.alibaba.cchannel.security.encryption;

public class SecurityServiceProvider {

    public byte[] decryptWithRSA(byte[] data) {
        return SecurityBoxHolder.getSecurityBox().decryptWithRSA(data);
    }

    public byte[] decryptDataWithAES(byte[] data, String seedKey) {
        return SecurityBoxHolder.getSecurityBox().decryptPayload(data, seedKey);
    }
}
