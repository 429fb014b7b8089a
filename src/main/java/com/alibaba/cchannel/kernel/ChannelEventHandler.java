package com.alibaba.cchannel.kernel;

import android.content.Context;

import com.alibaba.cpush.client.ChannelClient;
import com.alibaba.cpush.client.ChannelStatus;
import com.alibaba.cpush.codec.PushMessage;

/**
 * 渠道事件处理接口, 接收连接状态及推送消息回调.
 * 
 *
 */
interface ChannelEventHandler {
    /**
     * 连接状态发生改变时被回调
     * @param context 上下文
     * @param status 连接状态 CONNECTED, CONNECTING, DISCONNECTED
     */
    void onStatusChanged(Context context, ChannelStatus status);

    /**
     * 透传消息回调
     * @param message 推送消息
     * @param context 上下文
     * @param channel 渠道客户端
     */
    void onMessage(PushMessage message, Context context, ChannelClient channel);
}
