/*
 * Stand-in for the Alibaba (Baichuan) SDK's AppContext: the registry where plugins put their
 * services, plus the app key, environment and device id. The app key comes from the manifest
 * meta-data "com.alibaba.app.appkey" (empty when absent).
 */
package com.alibaba.sdk.android.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.alibaba.sdk.android.Environment;
import com.alibaba.sdk.android.rpc.RpcService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppContext {

    private static final class Entry {
        final Class<?>[] types;
        final Object service;
        final Map<String, String> attributes;

        Entry(Class<?>[] types, Object service, Map<String, String> attributes) {
            this.types = types;
            this.service = service;
            this.attributes = attributes;
        }
    }

    private final Context context;
    private final List<Entry> services = new ArrayList<>();

    public AppContext(Context context) {
        this.context = context;
        registerService(new Class[]{RpcService.class}, new RpcService(), null);
    }

    public Context getAndroidContext() {
        return context;
    }

    public String getAppKey() {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object key = info.metaData == null ? null : info.metaData.get("com.alibaba.app.appkey");
            return key == null ? "" : String.valueOf(key);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public Environment getEnvironment() {
        return Environment.ONLINE;
    }

    public String getUserTrackerId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public synchronized void registerService(Class<?>[] types, Object service, Map<String, String> attributes) {
        services.add(new Entry(types, service, attributes));
    }

    /**
     * The first service registered for the type whose attributes contain all the given ones.
     */
    public synchronized <T> T getService(Class<T> type, Map<String, String> filter) {
        for (Entry entry : services) {
            for (Class<?> registered : entry.types) {
                if (registered == type && matches(entry.attributes, filter)) {
                    return type.cast(entry.service);
                }
            }
        }
        return null;
    }

    public synchronized <T> List<T> getServices(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Entry entry : services) {
            for (Class<?> registered : entry.types) {
                if (registered == type) {
                    found.add(type.cast(entry.service));
                }
            }
        }
        return found;
    }

    private static boolean matches(Map<String, String> attributes, Map<String, String> filter) {
        if (filter == null) {
            return true;
        }
        for (Map.Entry<String, String> wanted : filter.entrySet()) {
            if (attributes == null || !wanted.getValue().equals(attributes.get(wanted.getKey()))) {
                return false;
            }
        }
        return true;
    }
}
