/*
 * Work that needs the connected channel: run at once when the channel is up, otherwise kept by
 * the service and run once it is.
 */
package com.alibaba.cchannel.kernel.support;

import com.alibaba.cpush.client.ChannelClient;

public interface ChannelTask {

    void execute(ChannelClient client) throws Exception;
}
