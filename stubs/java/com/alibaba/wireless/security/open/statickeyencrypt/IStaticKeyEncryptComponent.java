/*
 * Stand-in for the security guard SDK's encryption under stored secrets.
 */
package com.alibaba.wireless.security.open.statickeyencrypt;

import com.alibaba.wireless.security.open.SecException;

public interface IStaticKeyEncryptComponent {

    void saveSecret(String key, byte[] secret) throws SecException;

    boolean isSecretExist(String key) throws SecException;

    byte[] encrypt(int algorithm, String key, byte[] data) throws SecException;

    byte[] decrypt(int algorithm, String key, byte[] data) throws SecException;
}
