/*
 * Callbacks through which the socket layer reports connection events and decoded reply packets.
 * PacketHandler picks the callback by the packet's runtime type, so the parameter type, not the
 * method name, says which packet arrives where. For example, a PushMessage reaches onPingReceived
 * and a PongMessage reaches onPushReceived. Failures are split into onTimeout, onError for connect
 * errors, and onFailure for other throwables.
 */
package com.alibaba.cpush.client;

import com.alibaba.cchannel.security.encryption.InvalidDataPacket;
import com.alibaba.cpush.codec.AttachAckMessage;
import com.alibaba.cpush.codec.ConnectAckMessage;
import com.alibaba.cpush.codec.DetachAckMessage;
import com.alibaba.cpush.codec.InnerResponse;
import com.alibaba.cpush.codec.PongMessage;
import com.alibaba.cpush.codec.PushMessage;
import com.alibaba.cpush.codec.ReconnectAck;
import com.alibaba.cpush.codec.Response;
import com.alibaba.cpush.codec.UnknownSession;

public interface ChannelListener {

    void onSubscribeReceived(ReconnectAck reconnectAck);

    void onPingReceived(PushMessage pushMessage);

    void onPushReceived(PongMessage pongMessage);

    void onPublishReceived(Response response);

    void onMessageReceived(UnknownSession unknownSession);

    void onLoginReceived(ConnectAckMessage connectAckMessage);

    void onDeviceReceived(InnerResponse innerResponse);

    void onStatusReceived(DetachAckMessage detachAckMessage);

    void onAckReceived(AttachAckMessage attachAckMessage);

    /**
     * Receives frames with an unknown message type or a failed decode, which PacketHandler catches
     * instead of rethrowing.
     */
    void onInvalidPacket(InvalidDataPacket invalidDataPacket);

    void onError(Exception e);

    void onFailure(Throwable cause);

    void onConnected();

    void onDisconnected();

    void onTimeout();

}
