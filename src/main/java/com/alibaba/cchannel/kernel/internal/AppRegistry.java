/*
 * The apps bound to this channel service, keyed by the uid of their process: app id, package name
 * and the key they bound with. The table is kept in the service's preferences so that it survives
 * restarts, and it is what the broadcast listener routes pushes by.
 */
package com.alibaba.cchannel.kernel.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.cchannel.kernel.ChannelService;
import com.alibaba.cchannel.kernel.config.AppConfig;
import com.alibaba.cchannel.kernel.config.AppInfo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AppRegistry implements AppConfig {

    private static final Map<String, Map<String, String>> apps = new ConcurrentHashMap<>();

    private final SharedPreferences prefs;
    private final MessageSender messageSender;

    public AppRegistry(ChannelService service, MessageSender messageSender) {
        this.messageSender = messageSender;
        this.prefs = service.getService().getSharedPreferences("cchannel_apps", Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            try {
                JSONObject json = new JSONObject(String.valueOf(entry.getValue()));
                Map<String, String> info = new HashMap<>();
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    info.put(key, json.getString(key));
                }
                apps.put(entry.getKey(), info);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * uid -> {appID, packageName, appKey}
     */
    public static Map<String, Map<String, String>> getApps() {
        return apps;
    }

    public void register(int uid, int appId, String packageName, String appKey) {
        Map<String, String> info = new HashMap<>();
        info.put("appID", String.valueOf(appId));
        info.put("packageName", packageName);
        info.put("appKey", appKey == null ? "" : appKey);
        apps.put(String.valueOf(uid), info);
        prefs.edit().putString(String.valueOf(uid), new JSONObject(info).toString()).apply();
    }

    /**
     * The master app (the one hosting the service) registers like any other app.
     */
    public void mapMaster(int uid, int appId, String packageName, String apiKey) {
        register(uid, appId, packageName, apiKey);
    }

    public void unregister(int appId) {
        removeWhere("appID", String.valueOf(appId));
    }

    /**
     * Drops the app the server detached, named by its app id.
     */
    public void remove(int appId) {
        removeWhere("appID", String.valueOf(appId));
    }

    /**
     * A bind is accepted unless the app already registered with a different key.
     */
    public boolean checkAccount(int uid, String bindCode) {
        Map<String, String> info = apps.get(String.valueOf(uid));
        if (info == null || bindCode == null || bindCode.isEmpty()) {
            return true;
        }
        String key = info.get("appKey");
        return key == null || key.isEmpty() || key.equals(bindCode);
    }

    public void detach(String packageName) {
        removeWhere("packageName", packageName);
    }

    private void removeWhere(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Iterator<Map.Entry<String, Map<String, String>>> it = apps.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Map<String, String>> entry = it.next();
            if (value != null && value.equals(entry.getValue().get(key))) {
                it.remove();
                editor.remove(entry.getKey());
            }
        }
        editor.apply();
    }

    @Override
    public AppSetting getAppSetting() {
        List<AppInfo> infos = new ArrayList<>();
        for (Map.Entry<String, Map<String, String>> entry : apps.entrySet()) {
            try {
                infos.add(new AppInfo(Integer.parseInt(entry.getValue().get("appID")),
                        entry.getValue().get("packageName"), entry.getKey()));
            } catch (NumberFormatException ignored) {
            }
        }
        return new AppSetting(infos);
    }
}
