/*
 * Stand-in for the security guard SDK (which keeps secrets in a native, tamper-proof store). Here
 * the components keep their values in the app's private preferences (a value never stored reads as
 * null, 0 or false), encrypt with AES under the stored secrets, sign with HMAC-SHA1 keyed by the
 * app key, and issue no device token. The app key comes from the manifest meta-data
 * "com.alibaba.app.appkey".
 */
package com.alibaba.wireless.security.open;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Base64;

import com.alibaba.wireless.security.open.dynamicdatastore.IDynamicDataStoreComponent;
import com.alibaba.wireless.security.open.securesignature.ISecureSignatureComponent;
import com.alibaba.wireless.security.open.staticdatastore.IStaticDataStoreComponent;
import com.alibaba.wireless.security.open.statickeyencrypt.IStaticKeyEncryptComponent;
import com.alibaba.wireless.security.open.umid.IUMIDComponent;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SecurityGuardManager {

    /** Error code when a value or secret is not stored. */
    public static final int ERROR_NOT_FOUND = 404;
    /** Error code when encryption or signing fails. */
    public static final int ERROR_CRYPTO = 500;

    private static SecurityGuardManager instance;

    private final Context context;
    private final SharedPreferences store;

    private SecurityGuardManager(Context context) {
        this.context = context;
        this.store = context.getSharedPreferences("security_guard_store", Context.MODE_PRIVATE);
    }

    public static synchronized SecurityGuardManager getInstance(Context context) throws SecException {
        if (context == null) {
            throw new SecException("context is null", ERROR_NOT_FOUND);
        }
        if (instance == null) {
            instance = new SecurityGuardManager(context.getApplicationContext());
        }
        return instance;
    }

    public IDynamicDataStoreComponent getDynamicDataStoreComp() {
        return new IDynamicDataStoreComponent() {
            @Override
            public String getString(String key) throws SecException {
                return store.getString("d_" + key, null);
            }

            @Override
            public int getInt(String key) throws SecException {
                return store.getInt("d_" + key, 0);
            }

            @Override
            public boolean getBoolean(String key) throws SecException {
                return store.getBoolean("d_" + key, false);
            }

            @Override
            public long getLong(String key) throws SecException {
                return store.getLong("d_" + key, 0L);
            }

            @Override
            public float getFloat(String key) throws SecException {
                return store.getFloat("d_" + key, 0f);
            }

            @Override
            public void putString(String key, String value) {
                store.edit().putString("d_" + key, value).apply();
            }

            @Override
            public void putInt(String key, int value) {
                store.edit().putInt("d_" + key, value).apply();
            }

            @Override
            public void putBoolean(String key, boolean value) {
                store.edit().putBoolean("d_" + key, value).apply();
            }

            @Override
            public void putLong(String key, long value) {
                store.edit().putLong("d_" + key, value).apply();
            }

            @Override
            public void putFloat(String key, float value) {
                store.edit().putFloat("d_" + key, value).apply();
            }
        };
    }

    public IStaticDataStoreComponent getStaticDataStoreComp() {
        return new IStaticDataStoreComponent() {
            @Override
            public String getAppKeyByIndex(int index, String authCode) throws SecException {
                return appKey();
            }
        };
    }

    public IStaticKeyEncryptComponent getStaticKeyEncryptComp() {
        return new IStaticKeyEncryptComponent() {
            @Override
            public void saveSecret(String key, byte[] secret) {
                store.edit().putString("s_" + key, Base64.encodeToString(secret, Base64.NO_WRAP)).apply();
            }

            @Override
            public boolean isSecretExist(String key) {
                return store.contains("s_" + key);
            }

            @Override
            public byte[] encrypt(int algorithm, String key, byte[] data) throws SecException {
                return aes(Cipher.ENCRYPT_MODE, key, data);
            }

            @Override
            public byte[] decrypt(int algorithm, String key, byte[] data) throws SecException {
                return aes(Cipher.DECRYPT_MODE, key, data);
            }
        };
    }

    public ISecureSignatureComponent getSecureSignatureComp() {
        return new ISecureSignatureComponent() {
            @Override
            public String signRequest(SecurityGuardParamContext paramContext, String authCode) throws SecException {
                try {
                    String input = paramContext.paramMap == null ? "" : String.valueOf(paramContext.paramMap.get("INPUT"));
                    Mac mac = Mac.getInstance("HmacSHA1");
                    mac.init(new SecretKeySpec(appKey().getBytes("UTF-8"), "HmacSHA1"));
                    byte[] sign = mac.doFinal(input.getBytes("UTF-8"));
                    StringBuilder hex = new StringBuilder();
                    for (byte b : sign) {
                        hex.append(String.format("%02x", b & 0xff));
                    }
                    return hex.toString();
                } catch (SecException e) {
                    throw e;
                } catch (Exception e) {
                    throw new SecException(e, ERROR_CRYPTO);
                }
            }
        };
    }

    public IUMIDComponent getUMIDComp() {
        return new IUMIDComponent() {
            @Override
            public String getSecurityToken() {
                return null;
            }
        };
    }

    private String appKey() throws SecException {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object key = info.metaData == null ? null : info.metaData.get("com.alibaba.app.appkey");
            if (key == null) {
                throw new SecException("no app key", ERROR_NOT_FOUND);
            }
            return String.valueOf(key);
        } catch (PackageManager.NameNotFoundException e) {
            throw new SecException(e, ERROR_NOT_FOUND);
        }
    }

    private byte[] aes(int mode, String key, byte[] data) throws SecException {
        String secret = store.getString("s_" + key, null);
        if (secret == null) {
            throw new SecException("no secret " + key, ERROR_NOT_FOUND);
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(Base64.decode(secret, Base64.NO_WRAP), "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new SecException(e, ERROR_CRYPTO);
        }
    }
}
