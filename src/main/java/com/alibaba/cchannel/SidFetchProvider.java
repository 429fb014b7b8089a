/*
 * Supplies the channel's sid. The first call loads the remote config through ConfigManager,
 * installs the returned public key in the SecurityBox and keeps the device id; a failed config
 * load returns null and is tried again on the next call. After that it returns a cached or stored
 * sid unless a fresh fetch is due, in which case it posts an encrypted request to the sid fetch
 * URL and decrypts the sid from the JSON reply. All calls are synchronized, so only one fetch runs
 * at a time and the cached fields change together.
 */
package com.alibaba.cchannel;

import android.content.Context;
import android.util.Log;

import com.alibaba.cchannel.core.config.ConfigManager;
import com.alibaba.cchannel.core.support.HttpConnectionManager;
import com.alibaba.cchannel.security.encryption.Base64Utils;
import com.alibaba.cchannel.security.encryption.SecurityBox;
import com.alibaba.cchannel.security.encryption.SecurityBoxHolder;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class SidFetchProvider implements CloudChannelInitializeProvider {
    private final Context context;
    /**
     * Time of the last successful network fetch; it stays zero until one succeeds, so a first
     * forced call goes to the network.
     */
    private volatile long lastFetchTime;
    private String deviceId;
    private String sid;
    private ConfigManager configManager;

    public SidFetchProvider(Context context) {
        this.context = context;
    }

    public synchronized String init(boolean force) {
        HttpURLConnection httpURLConnection = null;
        SecurityBox securityBox = SecurityBoxHolder.getSecurityBox();
        if (this.configManager == null) {
            String configUrl = CloudChannelConstants.get_CONFIG_FETCH_URL();
            ConfigManager manager = new ConfigManager(this.context, configUrl, (byte) 17, Platform.CCP.code(), securityBox.getAppKey(), securityBox);
            ConfigManager.CachedConfig parseConfig = manager.loadConfig(null);
            // configManager stays null on this path, so the next call repeats the config load.
            if (parseConfig == null) {
                return null;
            }
            securityBox.setPublicKey(parseConfig.pubkey);
            this.configManager = manager;
            this.deviceId = parseConfig.deviceId;
        }
        // a forced fetch reuses the known sid only within a minute of the last fetch
        if (!force || (force && System.currentTimeMillis() - this.lastFetchTime < 60000L)) {
            // Example: with force true, a call 30000 ms after a fetch returns the cached sid,
            // while one 90000 ms after goes to the network; with force false the network is used
            // only when no sid is cached or stored.
            if (this.sid != null) {
                return this.sid;
            }
            // A stored sid is adopted into the cache, so later calls skip this SecurityBox read.
            String storedSid = securityBox.getSID();
            if (storedSid != null && !storedSid.trim().equals("")) {
                this.sid = storedSid;
                return this.sid;
            }
        }
        try {
            // The request body is JSON carrying type, appKey, deviceId and platformId; it is
            // encrypted by the SecurityBox and sent Base64-encoded alongside the encrypted seed
            // key.
            Map hashMap = new HashMap();
            hashMap.put("type", "sid");
            hashMap.put("appKey", securityBox.getAppKey() + "");
            hashMap.put("deviceId", this.deviceId);
            hashMap.put("platformId", Platform.CCP.code() + "");
            String payload = new JSONObject(hashMap).toString();
            Map params = new HashMap();
            params.put("seedKey", Base64Utils.encode(securityBox.getEncryptedSeedKey(false)));
            params.put("data", Base64Utils.encode(securityBox.encryptPayload(payload.getBytes("UTF-8"))));
            if (Log.isLoggable("CCP:InitializeProvider", Log.INFO)) {
                Log.i("CCP:InitializeProvider", "fetch sid by parameters:" + params + ", data:" + hashMap + ", url:"
                        + CloudChannelConstants.get_SID_FETCH_URL());
            }
            httpURLConnection = HttpConnectionManager.openConnection(CloudChannelConstants.get_SID_FETCH_URL(), params, "POST");
            String readContent = HttpConnectionManager.readContent(httpURLConnection);
            if (readContent != null) {
                JSONObject response = new JSONObject(readContent);
                // The sid field is Base64-decoded, decrypted, then read as ISO-8859-1 so each byte
                // becomes one char; a missing field throws JSONException, and the catch returns
                // null.
                String fetchedSid = new String(securityBox.decryptPayload(Base64Utils.decode(response.getString("sid"))), "ISO-8859-1");
                if (Log.isLoggable("CCP:InitializeProvider", Log.INFO)) {
                    Log.i("CCP:InitializeProvider", "fetch sid result length:" + fetchedSid.length());
                }
                // Only a non-blank sid updates lastFetchTime, the stored SID and the cache; a
                // blank one falls through to return null.
                if (!fetchedSid.trim().equals("")) {
                    this.lastFetchTime = System.currentTimeMillis();
                    securityBox.storeSID(fetchedSid);
                    this.sid = fetchedSid;
                    return this.sid;
                }
                Log.e("CCP:InitializeProvider", "fail to fetch sid:" + fetchedSid);
            } else {
                // getResponseCode may throw here, and the catch then turns that into a null
                // result.
                Log.e("CCP:InitializeProvider", "fetch sid, but http response is null ,response's code:" + httpURLConnection.getResponseCode());
            }
            return null;
        } catch (Exception e) {
            Log.e("CCP", "fail to get sid by deviceId" + this.deviceId + ",appKey:" + securityBox.getAppKey(), e);
            return null;
        } finally {
            // The connection is disconnected on every path once it has been opened, including the
            // returns above.
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }
}
