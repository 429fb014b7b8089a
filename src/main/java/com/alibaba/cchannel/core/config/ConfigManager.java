/*
 * Keeps the channel configuration (app id, public key, server list, device id) in memory, backed
 * by a JSON file in the dynamic library directory and refreshed from a remote HTTP endpoint.
 * loadConfig is the entry point. On its first call it reads the local file, and if that file is
 * missing or incomplete it forces a full remote fetch. Otherwise it fetches only the requested
 * part and merges it into the local copy. A complete result is written back to the file and kept
 * in cachedConfig, so later calls return it without touching disk or network. Remote requests
 * carry device details and a signature from the security box.
 */
package com.alibaba.cchannel.core.config;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.alibaba.cchannel.CloudChannelConstants;
import com.alibaba.cchannel.core.support.HttpConnectionManager;
import com.alibaba.cchannel.net.ServerAddress;
import com.alibaba.cchannel.security.encryption.SecurityBox;
import com.alibaba.cchannel.security.encryption.SecurityBoxHolder;
import com.alibaba.cchannel.utils.SystemUtils;
import com.alibaba.cchannel.utils.DynamicLibHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配置管理类
 */
public final class ConfigManager {
    private Context context;
    private String configUrl;
    /**
     * Sent as the version request parameter and also part of the config file name.
     */
    private byte version;
    /**
     * Sent as the platformId request parameter and also part of the config file name.
     */
    private int platformId;
    private String appKey;
    private SecurityBox securityBox;
    /**
     * Once non-null, loadConfig returns it without reloading; while it is null, every loadConfig
     * call tries again.
     */
    private CachedConfig cachedConfig;

    public ConfigManager(Context context, String configUrl, byte version, int platformId, String appKey, SecurityBox securityBox) {
        this.context = context;
        this.configUrl = configUrl;
        this.version = version;
        this.platformId = platformId;
        this.appKey = appKey;
        this.securityBox = securityBox;
    }

    /**
     * 加载本地存储的配置信息，配置无效时返回null，读取失败时删除配置文件
     */
    private CachedConfig loadLocalConfig() {
        FileInputStream localInputStream = null;
        CachedConfig localCachedConfig = null;
        try {
            File localFile = getConfigFile();

            if (Log.isLoggable("CCP:ConfigManager", Log.INFO)) {
                Log.i("CCP:ConfigManager", "loadConfig from local file:" + localFile + ",exists:" + localFile.exists());
            }

            // With no file, the method returns null, which makes loadConfig switch to a full
            // remote fetch.
            if (!localFile.exists()) {

                return localCachedConfig;
            }
            localInputStream = new FileInputStream(localFile);
            // The buffer is sized from the file length, and the string is built from the byte
            // count actually returned by read.
            byte[] arrayOfByte = new byte[(int) localFile.length()];

            int i = localInputStream.read(arrayOfByte);

            localCachedConfig = parseConfig(new String(arrayOfByte, 0, i, "utf-8"));

            // A missing core field (appId not positive, blank pubkey, no servers, empty deviceId)
            // returns null but leaves the file in place, unlike a read or parse error.
            if ((localCachedConfig.appId <= 0)
                    || (localCachedConfig.pubkey == null)
                    || (localCachedConfig.pubkey.trim().equals(""))
                    || (localCachedConfig.servers == null)
                    || (localCachedConfig.servers.isEmpty())
                    || (localCachedConfig.deviceId == null)
                    || (localCachedConfig.deviceId.equals(""))) {
                return null;
            }
        } catch (Exception localException) {
            // A read or JSON error deletes the file so the next load does not hit the same data
            // again; the method then returns null.
            Log.e("CCP:ConfigManager", "fail to loadConfigFromLocal", localException);
            File localFile = getConfigFile();
            if ((localFile != null) && (localFile.exists())) {
                boolean bool = localFile.delete();
                Log.w("CCP:ConfigManager", "success :" + bool + " delete configFile:" + localFile);
            }
        } finally {
            if (localInputStream != null) {
                try {
                    localInputStream.close();
                } catch (IOException localIOException3) {
                }
            }
        }
        return localCachedConfig;
    }

    /**
     * optInt and optString turn absent keys into 0 or an empty string instead of throwing, so only
     * malformed JSON raises JSONException. Servers arrive as one "host:port;host:port" string.
     */
    private static CachedConfig parseConfig(String paramString)
            throws JSONException {
        JSONObject localJSONObject = new JSONObject(paramString);
        CachedConfig localCachedConfig = new CachedConfig();
        localCachedConfig.appId = localJSONObject.optInt("appId");
        localCachedConfig.parseServers(localJSONObject.optString("servers"));
        localCachedConfig.pubkey = localJSONObject.optString("pubkey");
        localCachedConfig.deviceId = localJSONObject.optString("deviceId");
        return localCachedConfig;
    }

    /**
     * Builds GET parameters, signs them and parses the JSON body of a 200 response. Any other
     * status, a null connection or any exception yields null, so the caller keeps its local data.
     */
    private CachedConfig fetchRemoteConfig(ConfigType configType) {
        CachedConfig cachedConfig = null;
        HttpURLConnection localHttpURLConnection = null;
        try {
            // 请求参数
            Map localHashMap = new HashMap();
            localHashMap.put("appKey", this.appKey);
            localHashMap.put("deviceType", "2");
            localHashMap.put("type", configType.name());

            // The device id comes from the security box, not from cachedConfig.
            localHashMap.put("deviceId", this.securityBox.getDeviceID(false));
            localHashMap.put("platformId", String.valueOf(this.platformId));

            localHashMap.put("version", String.valueOf(this.version));

            // Only a full fetch asks the server to generate a device id; loadConfig uses the full
            // type when no valid local config exists.
            if (ConfigType.all.equals(configType)) {
                // gendeviceid=true表示需要生成deviceId
                localHashMap.put("gendeviceId", "true");
            }


            Context context = this.context;
            DeviceIdentity localDeviceIdentity = new DeviceIdentity();
            DeviceInfo localDeviceInfo = new DeviceInfo();
            // 添加设备信息
            TelephonyManager manager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            localDeviceInfo.osVersion = String
                    .valueOf(Build.VERSION.SDK_INT);
            localDeviceInfo.imei = manager.getDeviceId();
            localDeviceIdentity.deviceInfo = localDeviceInfo;
            localDeviceIdentity.macAddress = SystemUtils
                    .getWifiMacAddress(context);
            localDeviceIdentity.phoneNumber = manager.getLine1Number();


            // 生成签名用的集合
            Map parameters = new HashMap();
            //将请求参数添加到集合中
            parameters.putAll(localHashMap);
            //将设备信息添加到集合中
            if (localDeviceIdentity.deviceInfo.imei != null && !localDeviceIdentity.deviceInfo.imei.trim().equals("")) {
                parameters.put("imei", localDeviceIdentity.deviceInfo.imei);
            }

            if (localDeviceIdentity.macAddress != null && !localDeviceIdentity.macAddress.trim().equals("")) {
                parameters.put("mac", localDeviceIdentity.macAddress);
            }

            if (localDeviceIdentity.phoneNumber != null && !localDeviceIdentity.phoneNumber.trim().equals("")) {
                parameters.put("mob", localDeviceIdentity.phoneNumber);
            }

            if (localDeviceIdentity.location != null && !localDeviceIdentity.location.trim().equals("")) {
                parameters.put("location", localDeviceIdentity.location);
            }
            //生成随机因子TMP_SEED_KEY
            String tempSeedKey = SecurityBoxHolder.getSecurityBox().generateTempSeedKey("TMP_SEED_KEY");
            String sign = SecurityBoxHolder.getSecurityBox().generateSign(parameters, "TMP_SEED_KEY");

            //添加加密字符串
            parameters.put("seedKey", tempSeedKey);

            parameters.put("sign", sign);

            if (Log.isLoggable("CCP:ConfigManager", Log.INFO)) {
                Log.i("CCP:ConfigManager", "loadConfigFromRemote by type:" + configType.name() + ",config_url:"
                        + this.configUrl + ",parameters:" + parameters);
            }

            //获取httpURLConnection
            localHttpURLConnection = HttpConnectionManager.openConnection(this.configUrl, parameters, "GET");
            if (localHttpURLConnection != null) {
                if (Log.isLoggable("CCP:ConfigManager", Log.INFO)) {
                    Log.i("CCP:ConfigManager",
                            "fetch remote config status code:" + localHttpURLConnection.getResponseCode());
                }
                // Only HTTP 200 is parsed; any other code falls through and the method returns
                // null.
                if (localHttpURLConnection.getResponseCode() == 200) {
                    InputStream is = localHttpURLConnection.getInputStream();
                    byte[] arrayOfByte = new byte[1024];
                    ByteArrayOutputStream os = new ByteArrayOutputStream(1024);
                    int i;
                    // Reads in 1 KB chunks until end of stream. An interrupt stops reading early,
                    // and whatever was read so far is still parsed.
                    while ((!Thread.interrupted()) && (i = is.read(arrayOfByte)) != -1) {
                        os.write(arrayOfByte, 0, i);
                    }
                    cachedConfig = parseConfig(new String(os.toByteArray(), "utf-8"));
                }
            } else {
                Log.e("CCP:ConfigManager", "failed to  loadConfigFromRemote!");
            }
        } catch (Exception e) {
            // ConnectException is logged separately as a network problem; in both cases the method
            // returns null.
            if ((e instanceof ConnectException)) {
                Log.e("CCP:ConfigManager", "loadConfigFromRemote failed! (network not available ...)", e);
            } else {
                Log.e("CCP:ConfigManager", "loadConfigFromRemote failed! error:" + e, e);
            }
        } finally {
            // Disconnecting in finally releases the connection even when reading or parsing
            // throws.
            if (localHttpURLConnection != null) {
                localHttpURLConnection.disconnect();
            }
        }

        return cachedConfig;
    }

    /**
     * The name joins the environment, protocol version and platform id. For example, version 3 and
     * platform 1 give "<ENV>_3_1.cfg", so each combination keeps its own cache file.
     */
    private File getConfigFile() {
        File libFile = DynamicLibHelper.getLibDir(context);
        File dir = new File(libFile.getAbsolutePath() + File.separator + CloudChannelConstants.ENV + "_" + version + "_" + platformId + ".cfg");
        return dir;
    }


    /**
     * Synchronized so that concurrent callers share one load. Once cachedConfig is set, configType
     * is ignored. A null configType with a valid local file skips the network and uses the file as
     * it is.
     */
    public synchronized CachedConfig loadConfig(ConfigType configType)
    {
    	  CachedConfig localCachedConfig = null;
    	    if (Log.isLoggable("CCP:ConfigManager", Log.INFO)){
    	    	Log.i("CCP:ConfigManager", "loadConfig by type:" +configType + 
    	    			",cacheConfig.deviceId:" + (this.cachedConfig ==  null ? null : this.cachedConfig.deviceId));
    	    }
    	    if(this.cachedConfig == null){
    	    	localCachedConfig = loadLocalConfig();
    	    	if(localCachedConfig == null){
    	    		// With no usable local file there is nothing to merge into, so a full fetch is
    	    		// forced whatever type was requested.
    	    		configType = ConfigType.all;
    	    	}
    	    	
    	    	if(configType != null){
    	    		CachedConfig remoteCachedConfig = fetchRemoteConfig(configType);
    	    		
    	    		if(remoteCachedConfig != null){
    	    			//类型不是all时，将远程配置合并到本地配置
    	    			if(!ConfigType.all.equals(configType)){
    	    				if(remoteCachedConfig.pubkey != null && !remoteCachedConfig.pubkey.trim().equals("")){
    	    					localCachedConfig.pubkey = remoteCachedConfig.pubkey;
    	    				}
    	    				
    	    				// optInt gives 0 for a missing appId, so 0 is treated as absent.
    	    				if(remoteCachedConfig.appId != 0){
    	    					localCachedConfig.appId = remoteCachedConfig.appId;
    	    				}
    	    				
    	    				if(remoteCachedConfig.servers != null && !remoteCachedConfig.servers.isEmpty()){
    	    					localCachedConfig.servers = remoteCachedConfig.servers;
    	    				}
    	    				
    	    				if(remoteCachedConfig.deviceId != null && !remoteCachedConfig.deviceId.equals("")){
    	    					localCachedConfig.deviceId = remoteCachedConfig.deviceId;
    	    				}
    	    				remoteCachedConfig = localCachedConfig;
    	    			}
    	    			
    	    			// An incomplete result is logged and not saved, but it still becomes the
    	    			// returned and cached config below.
    	    			if(remoteCachedConfig == null || remoteCachedConfig.deviceId == null ||
    	    			   remoteCachedConfig.deviceId.trim().equals("") || remoteCachedConfig.pubkey == null || 
    	    			   remoteCachedConfig.pubkey.equals("") || remoteCachedConfig.servers == null || remoteCachedConfig.servers.isEmpty()){
    	    				Log.e("CCP:ConfigManager","the config:" + remoteCachedConfig + " is illegal!");	
    	    			}else{
    	    				JSONObject localJSONObject = new JSONObject();
    	    				
    	    				FileOutputStream localFileOutputStream = null;
    	    				try{
    	    					boolean bool = false;
    	    					localJSONObject.put("appId", remoteCachedConfig.appId);
    	    					localJSONObject.put("servers",remoteCachedConfig.encodeServers());
    	    					localJSONObject.put("pubkey", remoteCachedConfig.pubkey);
    	    					localJSONObject.put("deviceId", remoteCachedConfig.deviceId);
    	    					
    	    					File localFile = getConfigFile();
    	    					
    	    					// bool is false, so the file is overwritten rather than appended
    	    					// to.
    	    					localFileOutputStream = new FileOutputStream(localFile,bool);
    	    					localFileOutputStream.write(localJSONObject.toString().getBytes("utf-8"));
    	    					localFileOutputStream.flush();
    	    				}catch(Exception e){
    	    					Log.e("CCP:ConfigManager","fail to save config to local!",e);
    	    				}finally{
    	    					if(localFileOutputStream != null){
    	    						try {
										localFileOutputStream.close();
									} catch (IOException e) {
										Log.e("CCP:ConfigManager","fail to close!");
									}
    	    					}
    	    				}
    	    			}
    	    			// The remote or merged result replaces the local one. If the remote fetch
    	    			// failed, the config read from the file stays.
    	    			localCachedConfig = remoteCachedConfig;
    	    		}
    	    	}
    	    	// Stored even when null, in which case the next call tries the file and network
    	    	// again.
    	    	this.cachedConfig = localCachedConfig;
    	    }
    	    
    	    return this.cachedConfig;
    }

    /**
     * The constant's name is sent as the type parameter. all also requests a device id and
     * replaces the whole config, while server and pubkey results are merged into the local copy.
     */
    public enum ConfigType {
        all,
        server,
        pubkey
    }

    /**
     * Mutable holder saved as JSON, with servers flattened by encodeServers and rebuilt by
     * parseServers.
     */
    public static final class CachedConfig {
        public int appId;
        public String pubkey;
        public List<ServerAddress> servers;
        public String deviceId;


        public CachedConfig() {
            // Starts with an empty list so parseServers can append without a null check.
            this.servers = new ArrayList();
        }

        public final String encodeServers() {
            StringBuilder localStringBuilder = new StringBuilder();
            if (this.servers != null) {
                for (int i = 0; i < this.servers.size(); i++) {
                    ServerAddress localServerAddress = this.servers.get(i);
                    localStringBuilder.append(localServerAddress.host).append(":").append(localServerAddress.port);
                    // Adds a separator after every entry but the last: servers a:1 and b:2 give
                    // "a:1;b:2".
                    if (i < -1 + this.servers.size()) {
                        localStringBuilder.append(";");
                    }
                }
            }
            return localStringBuilder.toString();
        }

        /**
         * Appends to the existing list, so it suits a fresh instance. Blank entries and entries
         * without a colon are skipped. A non-numeric port throws NumberFormatException, which the
         * callers' catch blocks handle.
         */
        public final void parseServers(String paramString) {
            if (paramString != null) {
                String[] arrayOfString1 = paramString.split(";");
                if ((arrayOfString1 != null) && (arrayOfString1.length > 0)) {
                    String[] arrayOfString2 = arrayOfString1;
                    int i = arrayOfString2.length;
                    for (int j = 0; j < i; j++) {
                        String str = arrayOfString2[j];
                        if ((str != null) && (!str.trim().equals(""))) {
                            // Only the first two colon-separated parts are used; for example, "
                            // h:80 " gives host h and port 80.
                            String[] arrayOfString3 = str.trim().split(":");
                            if (arrayOfString3.length > 1) {
                                this.servers.add(new ServerAddress(arrayOfString3[0], Integer.parseInt(arrayOfString3[1])));
                            }
                        }
                    }
                }
            }
        }

        @Override
        public final String toString() {
            return "{appId:" + this.appId + ",servers:" + this.servers + ",publicKey:" + this.pubkey + ",deviceId:" + this.deviceId + "}";
        }
    }
}
