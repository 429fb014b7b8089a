/*
 * Holds the SDK's fixed keys, intent actions and defaults, plus a runtime override map. Each get_
 * method first looks up its KEY_OF_ name in customConfig and falls back to a default when the key
 * is absent. The endpoint getters pick test endpoints only when ENV is TEST, so ONLINE, PRE and
 * SANDBOX all get the production defaults. setCustomConfig fills the map, and an override wins on
 * every later call.
 */
package com.alibaba.cchannel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CloudChannelConstants {

    // 应用appKey所在索引
    public static final String KEY_OF_APPKEY_INDEX = "APPKEY_INDEX";
    // 版本
    public static final byte RPC_PROTOCOL_VERSION = 1;
    // 发布版本
    public static String CALLER_VERION;
    // 宿主提供Key
    public static final String KEY_OF_AUTH_CODE = "AUTH_CODE";
    // 动态库开关控制
    public static final String KEY_OF_ENABLE_DYNAMIC_LIB = "ENABLE_DYNAMIC_LIB";
    // 配置更新服务
    public static final String KEY_OF_CONFIG_FETCH_URL = "CONFIG_FETCH_URL";
    public static final String CONFIG_FETCH_URL = "https://manager.channel.aliyun.com/config.html";
    // 数据响应超时
    public static final String KEY_OF_DATA_RESPONSE_TIMEOUT = "DATA_RESPONSE_TIMEOUT";
    // SID获取服务
    public static final String KEY_OF_SID_FETCH_URL = "SID_FETCH_URL";
    public static final String SID_FETCH_URL = "https://manager.channel.aliyun.com/sid.html";
    // 推送消息中转服务
    public static final String KEY_OF_PROXY_URL = "PROXY_URL";
    public static final String KEY_OF_RPC_HTTP_GATEWAY = "RPC_HTTP_GATEWAY";
    public static final String KEY_OF_ENV = "ENV";

    public static final String ATTACH_LIST = "attach_list";
    public static final String SUMMARY = "summary";
    public static final String TITLE = "title";
    public static final String MESSAGE_DATA = "message_data";
    public static final String CONNECTED = "connected";
    public static final String DISCONNECTED = "disconnected";
    public static final String CONNECTING = "connecting";
    public static final String MESSAGEID = "messageId";
    public static final String PACKAGE_NAME = "packageName";
    /**
     * CloudChannel.init writes the platform code under this same literal key in the
     * CACHE_CONNECTION_INFO preferences.
     */
    public static final String KEY_OF_PLATFORM = "PLATFORM_CACHE_KEY";
    public static final String CACHE_CONNECTION_INFO = "connection_info";
    // channel connected status
    public static final String CHANNEL_STATUS = "channel_status";
    public static final String EXTRA_MAP = "extraMap";
    public static final String MSG_ID = "msgId";
    public static final String NOTIFICATION_OPENED_ACTION = "com.alibaba.cchannel.action.NOTIFICATION_OPENED";
    public static final String NOTIFICATION_REMOVED_ACTION = "com.alibaba.cchannel.action.NOTIFICATION_REMOVED";
    public static final String NOTIFICATION_ACTION = "com.alibaba.cchannel.action.NOTIFICATION";
    public static final String NOTIFICATION_TYPE_DELETE = "notification_delete";
    public static final String NOTIFICATION_TYPE_OPEN = "notification_open";
    public static final String CHANNEL_STATUS_ACTION = "com.alibaba.cchannel.action.CHANNEL_STATUS";
    public static final String CHANNEL_SID_INVALID_ACTION = "com.alibaba.cchannel.action.CHANNEL_SID_INVALID";
    /**
     * Extra name for the boolean that logout sets to true on the CHANNEL_SID_INVALID_ACTION
     * broadcast.
     */
    public static final String forceKey = "force";
    public static final String SERVICE_CONTAINER_ACTION = "com.alibaba.cchannel.action.SERVICE_CONTAINER";
    public static final String ACTION_WAKEUP = "action_wakeup";

    public static final String SYNC_ADD = "add";
    public static final String SYNC_REMOVE = "remove";
    public static final String SYNC_TYPE = "syncType";
    public static final String SYNC_DATA = "attachJson";
    public static final String APP_INFO_SYNC_ACTION = "com.alibaba.cchannel.action.APP_INFO_SYNC";
    public static final String SDK_CHANNEL_SERVICE = "com.alibaba.cchannel.kernel.ChannelService";
    public static final String SDK_CACHE_PATH = "aliyun";

    public static final String PLATFORM_KEY = "platformKey";
    public static final String SID = "sid";
    public static final String ACCOUNT = "account";
    public static final String APP_Key = "appKey";
    public static final String APP_ID = "appID";
    public static final int DATA_RESPONSE_TIMEOUT = 15000;
    public static final String UID = "uid";
    public static final String RPC_HTTP_GATEWAY = "https://gw.channel.aliyun.com/g";
    public static final String RPC_HTTP_GATEWAY_FOR_TEST = "http://10.101.105.121:8080/g";
    public static final int APPKEY_INDEX = 3;
    public static final boolean ENABLE_DYNAMIC_LIB = false;
    public static final int WEBVIEW_PROXY_HTTP_TIMEOUT = 6000;

    public static final String TAG = "CCP";
    /**
     * Mutable; changing it affects later endpoint lookups and the ENV string that init writes to
     * preferences.
     */
    public static CloudChannelEnv ENV = CloudChannelEnv.ONLINE;
    private static String ipBaseUrl = "http://10.101.108.10";
    /**
     * ConcurrentHashMap rejects null keys and values, so setCustomConfig with a null value throws
     * NullPointerException and an override can't be removed by passing null.
     */
    private static Map<String, String> customConfig = new ConcurrentHashMap<String, String>();

    /**
     * Delegates to the singleton, so it relies on init having stored platformKey.
     */
    public static int getCurrentPlatformId() {
        return CloudChannel.getInstance().getPlatformId();
    }

    public static String getCustomConfig(String key) {
        return customConfig.get(key);
    }

    /**
     * The override is parsed as a decimal int, so a non-numeric value throws
     * NumberFormatException; with no override the default 3 is turned into "3" and parsed back to
     * 3.
     */
    public static int get_APPKEY_INDEX() {
        String index = customConfig.get(KEY_OF_APPKEY_INDEX);
        if (index == null)
            index = APPKEY_INDEX + "";
        return Integer.parseInt(index);
    }

    public static String get_CONFIG_FETCH_URL() {
        String url = customConfig.get(KEY_OF_CONFIG_FETCH_URL);
        if (url == null) {
            if (ENV.equals(CloudChannelEnv.TEST))
                url = ipBaseUrl + "/config.html";
            else
                url = CONFIG_FETCH_URL;
        }
        return url;
    }

    /**
     * Same pattern: no override gives "15000", parsed to 15000, and a non-numeric override throws
     * NumberFormatException.
     */
    public static int get_DATA_RESPONSE_TIMEOUT() {
        String timeout = customConfig.get(KEY_OF_DATA_RESPONSE_TIMEOUT);
        if (timeout == null)
            timeout = DATA_RESPONSE_TIMEOUT + "";
        return Integer.parseInt(timeout);
    }

    public static String get_PROXY_URL() {
        String url = customConfig.get(KEY_OF_PROXY_URL);
        if (url == null) {
            if (ENV.equals(CloudChannelEnv.TEST))
                url = "http://10.101.105.121:8080/";
            else
                url = "https://gw.channel.aliyun.com/";
        }
        return url;
    }

    public static String get_RPC_HTTP_GATEWAY() {
        String gateway = customConfig.get(KEY_OF_RPC_HTTP_GATEWAY);
        if (gateway == null) {
            if (ENV.equals(CloudChannelEnv.TEST))
                gateway = "http://10.101.105.121:8080/g";
            else
                gateway = RPC_HTTP_GATEWAY;
        }
        return gateway;
    }

    public static String get_SID_FETCH_URL() {
        String url = customConfig.get(KEY_OF_SID_FETCH_URL);
        if (url == null) {
            if (ENV.equals(CloudChannelEnv.TEST))
                url = ipBaseUrl + "/sid.html";
            else
                url = SID_FETCH_URL;
        }
        return url;
    }

    /**
     * Boolean.parseBoolean is true only for "true" ignoring case, so any other override such as
     * "yes" disables it; an absent key also means false.
     */
    public static boolean isEnableDynamicLib() {
        String enabled = customConfig.get(KEY_OF_ENABLE_DYNAMIC_LIB);
        if (enabled != null)
            return Boolean.parseBoolean(enabled);
        return Boolean.parseBoolean("false");
    }

    /**
     * Takes effect for every getter call made afterwards.
     */
    public static void setCustomConfig(String key, String value) {
        customConfig.put(key, value);
    }
}
