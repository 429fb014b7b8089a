/*
 * Stand-in for the Alibaba (Baichuan) SDK's plugin configuration: key/value settings with
 * defaults, telling listeners about changes.
 */
package com.alibaba.sdk.android.plugin.config;

import com.alibaba.sdk.android.config.PropertyChangeListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class PluginConfigurations {

    private final Map<String, String> values = new ConcurrentHashMap<>();
    private final List<PropertyChangeListener> listeners = new CopyOnWriteArrayList<>();

    public String getStringValue(String key, String defaultValue) {
        String value = values.get(key);
        return value == null ? defaultValue : value;
    }

    public boolean getBooleanValue(String key, boolean defaultValue) {
        String value = values.get(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public void setValue(String key, String value) {
        String old = values.put(key, value);
        for (PropertyChangeListener listener : listeners) {
            listener.propertyChanged(key, old, value);
        }
    }

    public void registerPropertyChangeListener(PropertyChangeListener listener) {
        listeners.add(listener);
    }
}
