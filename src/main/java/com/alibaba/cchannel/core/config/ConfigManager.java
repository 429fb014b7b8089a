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
        FileInputStream inputStream = null;
        CachedConfig config = null;
        try {
            File file = getConfigFile();

            if (Log.isLoggable("CCP:ConfigManager", Log.INFO)) {
                Log.i("CCP:ConfigManager", "loadConfig from local file:" + file + ",exists:" + file.exists());
            }

            // With no file, the method returns null, which makes loadConfig switch to a full
            // remote fetch.
            if (!file.exists()) {

                return config;
            }
            inputStream = new FileInputStream(file);
            // The buffer is sized from the file length, and the string is built from the byte
            // count actually returned by read.
            byte[] bytes = new byte[(int) file.length()];

            int count = inputStream.read(bytes);

            config = parseConfig(new String(bytes, 0, count, "utf-8"));

            // A missing core field (appId not positive, blank pubkey, no servers, empty deviceId)
            // returns null but leaves the file in place, unlike a read or parse error.
            if ((config.appId <= 0)
                    || (config.pubkey == null)
                    || (config.pubkey.trim().equals(""))
                    || (config.servers == null)
                    || (config.servers.isEmpty())
                    || (config.deviceId == null)
                    || (config.deviceId.equals(""))) {
                return null;
            }
        } catch (Exception e) {
            // A read or JSON error deletes the file so the next load does not hit the same data
            // again; the method then returns null.
            Log.e("CCP:ConfigManager", "fail to loadConfigFromLocal", e);
            File file = getConfigFile();
            if ((file != null) && (file.exists())) {
                boolean deleted = file.delete();
                Log.w("CCP:ConfigManager", "success :" + deleted + " delete configFile:" + file);
            }
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return config;
    }

    /**
     * optInt and optString turn absent keys into 0 or an empty string instead of throwing, so only
     * malformed JSON raises JSONException. Servers arrive as one "host:port;host:port" string.
     */
    private static CachedConfig parseConfig(String json)
            throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        CachedConfig config = new CachedConfig();
        config.appId = jsonObject.optInt("appId");
        config.parseServers(jsonObject.optString("servers"));
        config.pubkey = jsonObject.optString("pubkey");
        config.deviceId = jsonObject.optString("deviceId");
        return config;
    }

    /**
     * Builds GET parameters, signs them and parses the JSON body of a 200 response. Any other
     * status, a null connection or any exception yields null, so the caller keeps its local data.
     */
    private CachedConfig fetchRemoteConfig(ConfigType configType) {
        CachedConfig cachedConfig = null;
        HttpURLConnection connection = null;
        try {
            // 请求参数
            Map requestParams = new HashMap();
            requestParams.put("appKey", this.appKey);
            requestParams.put("deviceType", "2");
            requestParams.put("type", configType.name());

            // The device id comes from the security box, not from cachedConfig.
            requestParams.put("deviceId", this.securityBox.getDeviceID(false));
            requestParams.put("platformId", String.valueOf(this.platformId));

            requestParams.put("version", String.valueOf(this.version));

            // Only a full fetch asks the server to generate a device id; loadConfig uses the full
            // type when no valid local config exists.
            if (ConfigType.all.equals(configType)) {
                // gendeviceid=true表示需要生成deviceId
                requestParams.put("gendeviceId", "true");
            }


            Context context = this.context;
            DeviceIdentity deviceIdentity = new DeviceIdentity();
            DeviceInfo deviceInfo = new DeviceInfo();
            // 添加设备信息
            TelephonyManager manager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            deviceInfo.osVersion = String
                    .valueOf(Build.VERSION.SDK_INT);
            deviceInfo.imei = manager.getDeviceId();
            deviceIdentity.deviceInfo = deviceInfo;
            deviceIdentity.macAddress = SystemUtils
                    .getWifiMacAddress(context);
            deviceIdentity.phoneNumber = manager.getLine1Number();


            // 生成签名用的集合
            Map parameters = new HashMap();
            //将请求参数添加到集合中
            parameters.putAll(requestParams);
            //将设备信息添加到集合中
            if (deviceIdentity.deviceInfo.imei != null && !deviceIdentity.deviceInfo.imei.trim().equals("")) {
                parameters.put("imei", deviceIdentity.deviceInfo.imei);
            }

            if (deviceIdentity.macAddress != null && !deviceIdentity.macAddress.trim().equals("")) {
                parameters.put("mac", deviceIdentity.macAddress);
            }

            if (deviceIdentity.phoneNumber != null && !deviceIdentity.phoneNumber.trim().equals("")) {
                parameters.put("mob", deviceIdentity.phoneNumber);
            }

            if (deviceIdentity.location != null && !deviceIdentity.location.trim().equals("")) {
                parameters.put("location", deviceIdentity.location);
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
            connection = HttpConnectionManager.openConnection(this.configUrl, parameters, "GET");
            if (connection != null) {
                if (Log.isLoggable("CCP:ConfigManager", Log.INFO)) {
                    Log.i("CCP:ConfigManager",
                            "fetch remote config status code:" + connection.getResponseCode());
                }
                // Only HTTP 200 is parsed; any other code falls through and the method returns
                // null.
                if (connection.getResponseCode() == 200) {
                    InputStream is = connection.getInputStream();
                    byte[] buffer = new byte[1024];
                    ByteArrayOutputStream os = new ByteArrayOutputStream(1024);
                    int count;
                    // Reads in 1 KB chunks until end of stream. An interrupt stops reading early,
                    // and whatever was read so far is still parsed.
                    while ((!Thread.interrupted()) && (count = is.read(buffer)) != -1) {
                        os.write(buffer, 0, count);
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
            if (connection != null) {
                connection.disconnect();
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
        return new File(libFile.getAbsolutePath() + File.separator + CloudChannelConstants.ENV + "_" + version + "_" + platformId + ".cfg");
    }


    /**
     * Synchronized so that concurrent callers share one load. Once cachedConfig is set, configType
     * is ignored. A null configType with a valid local file skips the network and uses the file as
     * it is.
     */
    public synchronized CachedConfig loadConfig(ConfigType configType)
    {
    	  CachedConfig config = null;
    	    if (Log.isLoggable("CCP:ConfigManager", Log.INFO)){
    	    	Log.i("CCP:ConfigManager", "loadConfig by type:" +configType + 
    	    			",cacheConfig.deviceId:" + (this.cachedConfig ==  null ? null : this.cachedConfig.deviceId));
    	    }
    	    if(this.cachedConfig == null){
    	    	config = loadLocalConfig();
    	    	if(config == null){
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
    	    					config.pubkey = remoteCachedConfig.pubkey;
    	    				}
    	    				
    	    				// optInt gives 0 for a missing appId, so 0 is treated as absent.
    	    				if(remoteCachedConfig.appId != 0){
    	    					config.appId = remoteCachedConfig.appId;
    	    				}
    	    				
    	    				if(remoteCachedConfig.servers != null && !remoteCachedConfig.servers.isEmpty()){
    	    					config.servers = remoteCachedConfig.servers;
    	    				}
    	    				
    	    				if(remoteCachedConfig.deviceId != null && !remoteCachedConfig.deviceId.equals("")){
    	    					config.deviceId = remoteCachedConfig.deviceId;
    	    				}
    	    				remoteCachedConfig = config;
    	    			}
    	    			
    	    			// An incomplete result is logged and not saved, but it still becomes the
    	    			// returned and cached config below.
    	    			if(remoteCachedConfig == null || remoteCachedConfig.deviceId == null ||
    	    			   remoteCachedConfig.deviceId.trim().equals("") || remoteCachedConfig.pubkey == null || 
    	    			   remoteCachedConfig.pubkey.equals("") || remoteCachedConfig.servers == null || remoteCachedConfig.servers.isEmpty()){
    	    				Log.e("CCP:ConfigManager","the config:" + remoteCachedConfig + " is illegal!");	
    	    			}else{
    	    				JSONObject jsonObject = new JSONObject();
    	    				
    	    				FileOutputStream outputStream = null;
    	    				try{
    	    					boolean append = false;
    	    					jsonObject.put("appId", remoteCachedConfig.appId);
    	    					jsonObject.put("servers",remoteCachedConfig.encodeServers());
    	    					jsonObject.put("pubkey", remoteCachedConfig.pubkey);
    	    					jsonObject.put("deviceId", remoteCachedConfig.deviceId);
    	    					
    	    					File file = getConfigFile();
    	    					
    	    					// append is false, so the file is overwritten rather than appended
    	    					// to.
    	    					outputStream = new FileOutputStream(file,append);
    	    					outputStream.write(jsonObject.toString().getBytes("utf-8"));
    	    					outputStream.flush();
    	    				}catch(Exception e){
    	    					Log.e("CCP:ConfigManager","fail to save config to local!",e);
    	    				}finally{
    	    					if(outputStream != null){
    	    						try {
										outputStream.close();
									} catch (IOException e) {
										Log.e("CCP:ConfigManager","fail to close!");
									}
    	    					}
    	    				}
    	    			}
    	    			// The remote or merged result replaces the local one. If the remote fetch
    	    			// failed, the config read from the file stays.
    	    			config = remoteCachedConfig;
    	    		}
    	    	}
    	    	// Stored even when null, in which case the next call tries the file and network
    	    	// again.
    	    	this.cachedConfig = config;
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
            StringBuilder builder = new StringBuilder();
            if (this.servers != null) {
                for (int i = 0; i < this.servers.size(); i++) {
                    ServerAddress server = this.servers.get(i);
                    builder.append(server.host).append(":").append(server.port);
                    // Adds a separator after every entry but the last: servers a:1 and b:2 give
                    // "a:1;b:2".
                    if (i < -1 + this.servers.size()) {
                        builder.append(";");
                    }
                }
            }
            return builder.toString();
        }

        /**
         * Appends to the existing list, so it suits a fresh instance. Blank entries and entries
         * without a colon are skipped. A non-numeric port throws NumberFormatException, which the
         * callers' catch blocks handle.
         */
        public final void parseServers(String encoded) {
            if (encoded != null) {
                String[] entries = encoded.split(";");
                if ((entries != null) && (entries.length > 0)) {
                    int count = entries.length;
                    for (int j = 0; j < count; j++) {
                        String entry = entries[j];
                        if ((entry != null) && (!entry.trim().equals(""))) {
                            // Only the first two colon-separated parts are used; for example, "
                            // h:80 " gives host h and port 80.
                            String[] parts = entry.trim().split(":");
                            if (parts.length > 1) {
                                this.servers.add(new ServerAddress(parts[0], Integer.parseInt(parts[1])));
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
