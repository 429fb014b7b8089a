/*
 * Implements SecurityBox on top of the SecurityGuard components obtained in the constructor. It
 * provides symmetric encryption under the stored seed_key secret, RSA encryption with a key taken
 * from a certificate, and request signing. It also handles device token lookup and typed storage
 * for the app id, SID and custom state. An empty or null alias falls back to
 * CloudChannelConstants.ENV.getPictureSuffix() when choosing the key set for signing, app key
 * lookup and token init. setPublicKey must run before encryptWithRSA or getEncryptedSeedKey, since
 * both read the publicKey field. Most store failures surface as IllegalStateException carrying the
 * SecException error code.
 */
package com.alibaba.cchannel.core.security;

import android.content.Context;
import android.util.Log;

import com.alibaba.cchannel.CloudChannelConstants;
import com.alibaba.cchannel.Platform;
import com.alibaba.cchannel.security.encryption.EncryptionUtils;
import com.alibaba.cchannel.security.encryption.SecurityBox;
import com.alibaba.cchannel.utils.TypeUtils;
import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.SecurityGuardParamContext;
import com.alibaba.wireless.security.open.dynamicdatastore.IDynamicDataStoreComponent;
import com.alibaba.wireless.security.open.securesignature.ISecureSignatureComponent;
import com.alibaba.wireless.security.open.staticdatastore.IStaticDataStoreComponent;
import com.alibaba.wireless.security.open.statickeyencrypt.IStaticKeyEncryptComponent;
import com.alibaba.wireless.security.open.umid.IUMIDComponent;
import com.taobao.dp.DeviceSecuritySDK;

import java.io.ByteArrayInputStream;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

public final class SecurityGuardBox implements SecurityBox {

    private final IDynamicDataStoreComponent dynamicStore;
    private final IStaticDataStoreComponent staticStore;

    private final IStaticKeyEncryptComponent keyEncrypt;
    private final ISecureSignatureComponent signature;
    private final IUMIDComponent umid;
    private final String alias;
    /**
     * Seed cached for the CCP platform and reused until a new one is requested. It is the value
     * that getEncryptedSeedKey RSA-encrypts.
     */
    private byte[] seedKey;
    /**
     * Null until setPublicKey parses a certificate.
     */
    private PublicKey publicKey;
    private Platform platform;
    private Context context;

    public SecurityGuardBox(Context context, Platform platform, String alias) {
        this.platform = platform;
        this.alias = alias;
        this.context = context;
        SecurityGuardManager guard;
        try {
            guard = SecurityGuardManager.getInstance(context);
        } catch (SecException e) {
            // The object cannot work without the manager, so the checked SecException becomes an
            // unchecked RuntimeException.
            throw new RuntimeException("SecurityGuardManager init failed!", e);
        }
        this.dynamicStore = guard.getDynamicDataStoreComp();
        this.staticStore = guard.getStaticDataStoreComp();
        this.keyEncrypt = guard.getStaticKeyEncryptComp();
        this.signature = guard.getSecureSignatureComp();
        this.umid = guard.getUMIDComp();
    }

    private static String buildSignString(Map<String, String> paramsMap) {

        //参数排序
        List<String> paramNames = new ArrayList<String>(paramsMap.keySet());
        // Sorting makes the result independent of HashMap iteration order, so the same parameters
        // always produce the same string to sign.
        Collections.sort(paramNames);
        StringBuilder builder = new StringBuilder();
        for (String key : paramNames) {
            builder.append(key).append(paramsMap.get(key));
        }

        return builder.toString();
    }

    private static boolean isValidToken(String token) {
        // A token is accepted only when it is non-null and exactly 32 characters long. The empty
        // string that TokenInitListener adds on failure is therefore rejected.
        return !(token == null || token.length() != 32);
    }


    private static byte[] generateSeed() {
        // Returns 16 fresh random bytes, each masked into the range 0 to 127. For instance, a raw
        // 0xC5 becomes 0x45.
        SecureRandom secureRandom = new SecureRandom();
        byte[] bytes = new byte[16];
        secureRandom.nextBytes(bytes);

        // clear the high bit of every byte
        for (int i = 0; i < 16; i++) {
            bytes[i] &= 0x7f;
        }
        return bytes;
    }


    @Override
    public final byte[] decryptPayload(byte[] bytes) {
        try {
            Log.i("CCP:SecurityBox","bytes:"+(bytes==null?null:bytes.length));
            // Uses the same mode argument 16 and secret name seed_key as encryptPayload, so it
            // reverses that method only while the stored seed_key is unchanged.
            return this.keyEncrypt.decrypt(16, "seed_key", bytes);
        } catch (SecException e) {
            throw new IllegalStateException(e.getMessage() + ",ErrorCode:" + e.getErrorCode() + ",SEED_KEY:" + "seed_key"
                    + ",bytes:" + (bytes == null ? null : Arrays.toString(bytes)), e);

        }
    }

    @Override
    public final byte[] decryptPayload(byte[] content, String mySecretKey) {
        // Client code can decrypt only under the stored seed_key. This overload and decryptWithRSA
        // always throw.
        throw new UnsupportedOperationException("method unsupported at client side.");
    }

    @Override
    public final byte[] decryptWithRSA(byte[] encryptedData) {
        throw new UnsupportedOperationException("method unsupported at client side.");
    }

    @Override
    public final byte[] encryptPayload(byte[] bytes) {
        try {
            return this.keyEncrypt.encrypt(16, "seed_key", bytes);
        } catch (SecException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final byte[] encryptWithRSA(byte[] encryptedData) {
        try {
            // Uses the key that setPublicKey stored, and any failure is rethrown as
            // IllegalStateException.
            return EncryptionUtils.encryptByPublicKey(encryptedData, this.publicKey);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final String generateSign(String input, String mySecretKey) {

        // The raw input is signed under the INPUT key. On TAOBAO the map also names the secret to
        // sign with, defaulting to seed_key, and the request type is 0. Other platforms use
        // request type 3 and no SEEDKEY entry.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("INPUT", input);
        if (Platform.TAOBAO.equals(this.platform)) {
            paramsMap.put("SEEDKEY", mySecretKey == null ? "seed_key" : mySecretKey);
        }

        SecurityGuardParamContext paramContext = new SecurityGuardParamContext();
        paramContext.appKey = this.getAppKey();
        paramContext.paramMap = paramsMap;
        paramContext.requestType = Platform.TAOBAO.equals(this.platform) ? 0
                : 3;
        try {
            // The alias, or the picture-suffix fallback, names the key set used for signing.
            return signature.signRequest(paramContext, this.alias == null || this.alias.equals("") ? CloudChannelConstants.ENV.getPictureSuffix() : this.alias);
        } catch (SecException e) {
            throw new IllegalStateException(e.getMessage() + ",ErrorCode:" + e.getErrorCode(), e);
        }
    }

    @Override
    public final String generateSign(Map<String, String> paramsMap, String mySecretKey) {
        // Unlike the single-string form, the map is first flattened by buildSignString, so {b=2,
        // a=1} is signed as a1b2. The rest mirrors that form, except that the error message
        // carries only the error code.
        String signString = buildSignString(paramsMap);
        Map<String, String> params = new HashMap<String, String>();
        params.put("INPUT", signString);

        if (Platform.TAOBAO.equals(this.platform)) {
            params.put("SEEDKEY", mySecretKey == null ? "seed_key" : mySecretKey);
        }

        SecurityGuardParamContext paramContext = new SecurityGuardParamContext();
        paramContext.appKey = this.getAppKey();
        paramContext.paramMap = params;
        paramContext.requestType = Platform.TAOBAO.equals(this.platform) ? 0
                : 3;
        try {
            return this.signature.signRequest(paramContext, this.alias == null || this.alias.equals("") ? CloudChannelConstants.ENV.getPictureSuffix() : this.alias);
        } catch (SecException e) {
            throw new IllegalStateException("security error code:" + e.getErrorCode(), e);
        }
    }

    @Override
    public final String generateTempSeedKey(String newSeedKey) {
        // Creates a new random seed and stores it under the caller's secret name rather than
        // seed_key. It returns the seed encoded by EncryptionUtils.encode, and a store failure
        // throws before anything is returned.
        byte[] bytes = generateSeed();
        try {
            this.keyEncrypt.saveSecret(newSeedKey, bytes);
        } catch (SecException e) {
            throw new IllegalStateException(e.getMessage() + ",ErrorCode:" + e.getErrorCode(), e);
        }
        return EncryptionUtils.encode(bytes);
    }

    @Override
    public final int getAppID() {

        try {
            // Reads the value that storeAppID saved under app_id.
            return dynamicStore.getInt("app_id");

        } catch (SecException e) {
            throw new IllegalStateException(e.getMessage() + ",ErrorCode:" + e.getErrorCode(), e);
        }
    }

    @Override
    public final String getAppKey() {
        try {
            // Index 0 takes the first app key of the chosen key set.
            return this.staticStore.getAppKeyByIndex(0, this.alias == null || this.alias.equals("") ? CloudChannelConstants.ENV.getPictureSuffix() : this.alias);

        } catch (SecException e) {
            throw new IllegalStateException(e.getMessage() + ",ErrorCode:" + e.getErrorCode(), e);
        }
    }

    @Override
    public final String getDeviceID(boolean sync) {

        // Returns the SecurityGuard token when it is valid. Otherwise it asks DeviceSecuritySDK
        // for a new one and blocks up to 15 seconds. Null results from a timeout, a failed init,
        // an invalid token or any exception.
        String securityToken = null;

        try {
            securityToken = this.umid.getSecurityToken();

        } catch (SecException e) {
            Log.e("CCP:SecurityBox", "fail to getSecurityToken", e);
        }
        //判断securityToken合法性
        if (!isValidToken(securityToken)) {
            if (Log.isLoggable("CCP:SecurityBox", Log.INFO)) {
                Log.i("CCP:SecurityBox", "securityToken:" + securityToken + " from securityBox is illegal and fetch new one by network!");
            }
                //获取新的securityToken
            try {
                // Capacity one holds the single result that TokenInitListener adds. poll returns
                // null if nothing arrives within 15 seconds.
                final BlockingQueue<String> blockingQueue =  new ArrayBlockingQueue(1);
                DeviceSecuritySDK.getInstance(context).initAsync(this.getAppKey(), this.alias == null || this.alias.equals("") ? CloudChannelConstants.ENV.getPictureSuffix() : this.alias, CloudChannelConstants.ENV.getSecurityBoxEnv(), null, new TokenInitListener(this, blockingQueue));

                String newToken = blockingQueue.poll(15, TimeUnit.SECONDS);
                // The empty string from a failed init fails isValidToken and becomes null.
                securityToken = isValidToken(newToken) ? newToken : null;

            } catch (Exception e) {
                Log.e("CCP:SecurityBox", "fail to init securityToken!", e);
            }
        }

        return securityToken;
    }

    @Override
    public final byte[] getEncryptedSeedKey(boolean randomSeed) {
        try {

            if (this.platform == Platform.CCP) {
                // For CCP, a new seed is generated and saved as seed_key when randomSeed is true
                // or nothing is cached yet. Otherwise the cached seed is reused, keeping it in
                // step with the secret that encryptPayload and decryptPayload use.
                if (randomSeed || this.seedKey == null) {
                    this.seedKey = generateSeed();
                    this.keyEncrypt.saveSecret("seed_key", this.seedKey);
                }
            } else {
                // Other platforms create and store a seed only when no seed_key secret exists yet.
                if (!this.keyEncrypt.isSecretExist("seed_key")) {
                    byte[] bytes = generateSeed();
                    this.keyEncrypt.saveSecret("seed_key", bytes);
                }
            }

            // The cached seed is RSA-encrypted with the key from setPublicKey. Any failure,
            // including a store error, becomes IllegalStateException.
            return EncryptionUtils.encryptByPublicKey(this.seedKey, this.publicKey);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final int getPlatformId() {
        return this.platform.code();
    }


    @Override
    public final String getSID() {


        try {

            // Reads the value that storeSID saved under sid.
            return dynamicStore.getString("sid");
        } catch (SecException e) {
            throw new IllegalStateException(e.getMessage() + ",ErrorCode:" + e.getErrorCode(), e);
        }
    }

    @Override
    public final <T> T readCustomState(String key, Class<T> clazz) {
        // Reads the value that storeCustomState wrote under custom_ plus key, choosing the typed
        // getter from the class name. For example, ("x", Integer.class) calls getInt on custom_x
        // and boxes the result. Unsupported classes return null without touching the store.
        T value = null;
        if (TypeUtils.isSupportedType(clazz)) {
            String stateType = clazz.getName();
            try {
                if (TypeUtils.isString(stateType)) {
                    value = clazz.cast(dynamicStore.getString("custom_" + key));
                } else if (TypeUtils.isBoolean(stateType)) {
                    value = clazz.cast(dynamicStore.getBoolean("custom_" + key));
                } else if (TypeUtils.isInteger(stateType)) {
                    value = clazz.cast(dynamicStore.getInt("custom_" + key));
                } else if (TypeUtils.isLong(stateType)) {
                    value = clazz.cast(dynamicStore.getLong("custom_" + key));
                } else if (TypeUtils.isFloat(stateType)) {
                    value = clazz.cast(dynamicStore.getFloat("custom_" + key));
                }
            } catch (SecException e) {
                throw new IllegalStateException(e.getMessage() + ",ErrorCode:" + e.getErrorCode(), e);
            }


        }

        return value;
    }

    @Override
    public final void setPublicKey(String pem) {

        try {
            // The text must be an X.509 certificate, not a bare key. Its public key is kept for
            // RSA use, and its encoded form is saved as the public_key secret. Any failure becomes
            // a RuntimeException.
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            ByteArrayInputStream inputStream = new ByteArrayInputStream(pem.getBytes());
            X509Certificate certificate = (X509Certificate) certificateFactory.generateCertificate(inputStream);
            this.publicKey = certificate.getPublicKey();
            byte[] bytes = this.publicKey.getEncoded();
            keyEncrypt.saveSecret("public_key",bytes);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void storeAppID(int ID) {

        try {
            dynamicStore.putInt("app_id", ID);
        } catch (SecException e) {
            throw new IllegalStateException(e.getMessage() + ",ErrorCode:" + e.getErrorCode(), e);
        }
    }

    @Override
    public final void storeCustomState(String key, Object value) {

        // A null value is ignored, leaving any earlier value in place. Otherwise the value goes to
        // the matching typed put under custom_ plus key, so key x with value 5L calls putLong on
        // custom_x. Unsupported types throw IllegalArgumentException before the store is touched.
        if (value != null) {
            Class stateClass = value.getClass();
            String stateType = stateClass.getName();
            if (!TypeUtils.isSupportedType(stateClass)) {
                throw new IllegalArgumentException("'" + stateType + "' is not support.");
            }
            try {
                if (TypeUtils.isString(stateType)) {
                    dynamicStore.putString("custom_" + key, (String) value);
                } else if (TypeUtils.isBoolean(stateType)) {
                    dynamicStore.putBoolean("custom_" + key, (Boolean) value);
                } else if (TypeUtils.isInteger(stateType)) {
                    dynamicStore.putInt("custom_" + key, (Integer) value);
                } else if (TypeUtils.isLong(stateType)) {
                    dynamicStore.putLong("custom_" + key, (Long) value);
                } else if (TypeUtils.isFloat(stateType)) {
                    dynamicStore.putFloat("custom_" + key, (Float) value);
                } else {
                    // Reached only if TypeUtils accepts a type that none of the five branches
                    // handles.
                    throw new IllegalArgumentException("'" + stateType + "' is not support.");
                }

            } catch (SecException e) {
                throw new IllegalStateException(e.getMessage() + ",ErrorCode:" + e.getErrorCode(), e);
            }

        }
    }

    @Override
    public final void storeSID(String sid) {
        try {
            dynamicStore.putString("sid", sid);
        } catch (SecException e) {
            throw new IllegalStateException(e.getMessage() + ",ErrorCode:" + e.getErrorCode(), e);
        }

    }


}
