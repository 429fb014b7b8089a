/*
 * Keeps the channel's secrets (app key and ID, device ID, sid, seed key, server public key and
 * custom state) and does the encryption and signing the codec and the RPC calls need.
 */
package com.alibaba.cchannel.security.encryption;

import java.util.Map;

public interface SecurityBox {

    byte[] decryptPayload(byte[] bytes);

    byte[] decryptPayload(byte[] content, String mySecretKey);

    byte[] decryptWithRSA(byte[] encryptedData);

    byte[] encryptPayload(byte[] bytes);

    byte[] encryptWithRSA(byte[] encryptedData);

    String generateSign(String input, String mySecretKey);

    String generateSign(Map<String, String> paramsMap, String mySecretKey);

    String generateTempSeedKey(String newSeedKey);

    int getAppID();

    String getAppKey();

    String getDeviceID(boolean sync);

    byte[] getEncryptedSeedKey(boolean randomSeed);

    int getPlatformId();

    String getSID();

    <T> T readCustomState(String key, Class<T> clazz);

    void setPublicKey(String pem);

    void storeAppID(int ID);

    void storeCustomState(String key, Object value);

    void storeSID(String sid);
}
