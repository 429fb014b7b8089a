/*
 * Network task that carries a config type and a force flag and, when run, passes both to
 * ChannelService.doInitOrOpenChannel.
 */
package com.alibaba.cchannel.kernel;

import com.alibaba.cchannel.core.config.ConfigManager;
import com.alibaba.cpush.client.ChannelException;

final class ConfigReloadTask implements NetworkTaskHelper.NetworkTask {
    final ChannelService channelService;
    final ConfigManager.ConfigType configType;
    /**
     * Passed unchanged as the last argument of doInitOrOpenChannel; the task itself never reads it
     * otherwise.
     */
    final boolean forceRefresh;

    ConfigReloadTask(ChannelService channelService, ConfigManager.ConfigType configType, boolean forceRefresh) {
        this.channelService = channelService;
        this.configType = configType;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final void execute() throws ChannelException {
        ChannelService.doInitOrOpenChannel(channelService, configType, forceRefresh);
    }

    @Override
    public final void onError(ChannelException e) {
    }

}
