/*
 * How a packet body is protected on the wire: not at all, with the session's symmetric seed key,
 * or with the server's RSA public key.
 */
package com.alibaba.cchannel.security.encryption;

public enum EncryptType {
    noNeed,
    symmetrical,
    asymmetrical
}
