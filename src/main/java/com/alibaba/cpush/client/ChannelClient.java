/*
 * Declares what a push-channel client offers: opening, closing and reconnecting the link,
 * heartbeats, login and subscribe handshakes, publishing, and device or channel queries. Each
 * request method returns a Future typed to its matching reply packet, so a caller can wait on the
 * answer. connect, disconnect, reconnect and sendHeartbeat return nothing and report problems only
 * through ChannelException.
 */
package com.alibaba.cpush.client;

import com.alibaba.cpush.codec.AttachAckMessage;
import com.alibaba.cpush.codec.ConnectAckMessage;
import com.alibaba.cpush.codec.DetachAckMessage;
import com.alibaba.cpush.codec.InnerResponse;
import com.alibaba.cpush.codec.ReconnectAck;
import com.alibaba.cpush.codec.Response;

import java.util.concurrent.Future;

public interface ChannelClient {

    Future<InnerResponse> queryDevice(String deviceId, String packageName)
            throws ChannelException;

    void connect() throws ChannelException;

    void sendHeartbeat(long heartid, int sesstionId, byte heartType)
            throws ChannelException;

    Future<AttachAckMessage> sendToChannelAsync(int channelId, String msgId,
            String msgTit, String myPackage) throws ChannelException;

    void disconnect() throws ChannelException;

    void reconnect() throws ChannelException;

    /**
     * Yields a ConnectAckMessage; on the socket side that packet sets the connected flag before
     * any listener is told.
     */
    Future<ConnectAckMessage> authenticate(byte loginType,
            byte sessionExpire, int networkId, String androidId,
            String deviceId, String channelId) throws ChannelException;

    /**
     * Yields a ReconnectAck, the other reply type that sets the connected flag when it arrives.
     */
    Future<ReconnectAck> subscribe(byte loginType, byte sessionExpire,
            String androidId, String deviceId, boolean isReconnect)
            throws ChannelException;

    Future<Response> publish(byte messageType, int channelId,
            String androidId, byte[] payload) throws ChannelException;

    Future<DetachAckMessage> queryChannel(int channelId)
            throws ChannelException;

    /**
     * Deprecated; sendToChannelAsync takes the same parameters and yields the same
     * AttachAckMessage future.
     */
    @Deprecated
    Future<AttachAckMessage> sendToChannel(int channelId, String msgId,
            String msgTit, String myPackage) throws ChannelException;

    boolean isConnected();

    void close();
}
