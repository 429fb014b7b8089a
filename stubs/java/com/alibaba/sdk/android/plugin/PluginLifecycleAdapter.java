/*
 * Stand-in for the Alibaba (Baichuan) SDK's plugin lifecycle.
 */
package com.alibaba.sdk.android.plugin;

import com.alibaba.sdk.android.app.AppContext;

public interface PluginLifecycleAdapter {

    void start(AppContext appContext, PluginContext pluginContext);

    void stop(AppContext appContext, PluginContext pluginContext);
}
