/*
 * Stand-in for the Alibaba (Baichuan) SDK's PluginContext: the plugin's configuration.
 */
package com.alibaba.sdk.android.plugin;

import com.alibaba.sdk.android.plugin.config.PluginConfigurations;

public class PluginContext {

    private final PluginConfigurations configurations = new PluginConfigurations();

    public PluginConfigurations getPluginConfigurations() {
        return configurations;
    }
}
