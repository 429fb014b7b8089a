/*
 * Stand-in for the Alibaba (Baichuan) SDK's plugin configuration change listener.
 */
package com.alibaba.sdk.android.config;

public interface PropertyChangeListener {

    void propertyChanged(String key, String oldValue, String newValue);
}
