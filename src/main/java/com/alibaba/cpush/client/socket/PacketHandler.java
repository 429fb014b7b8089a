/*
 * Turns each received frame into a typed packet and reports it to the owner's listener, and also
 * maps connection callbacks onto the owner's connected flag. It reads the FixedHeader, picks a
 * packet class from the message type, and then decodes the body in the mode that packet declares.
 * Symmetric packets use the owner's clientId as the key. Decode failures surface as
 * InvalidDataPacket and go to onInvalidPacket; request-type packets are decoded but reach no
 * callback.
 */
package com.alibaba.cpush.client.socket;

import b.n;

import com.alibaba.cchannel.security.encryption.EncryptType;
import com.alibaba.cchannel.security.encryption.InvalidDataPacket;
import com.alibaba.cpush.codec.AttachAckMessage;
import com.alibaba.cpush.codec.AttachMessage;
import com.alibaba.cpush.codec.ConnectAckMessage;
import com.alibaba.cpush.codec.ConnectMessage;
import com.alibaba.cpush.codec.DetachAckMessage;
import com.alibaba.cpush.codec.DetachMessage;
import com.alibaba.cpush.codec.FixedHeader;
import com.alibaba.cpush.codec.InnerRequest;
import com.alibaba.cpush.codec.InnerResponse;
import com.alibaba.cpush.codec.Packet;
import com.alibaba.cpush.codec.PayloadMessage;
import com.alibaba.cpush.codec.PingMessage;
import com.alibaba.cpush.codec.PongMessage;
import com.alibaba.cpush.codec.PushAck;
import com.alibaba.cpush.codec.PushMessage;
import com.alibaba.cpush.codec.Reconnect;
import com.alibaba.cpush.codec.ReconnectAck;
import com.alibaba.cpush.codec.Request;
import com.alibaba.cpush.codec.Response;
import com.alibaba.cpush.codec.UnknownSession;
import com.alibaba.cpush.codec.frame.FrameCodec;
import com.alibaba.cpush.codec.support.PacketBuffer;

import java.io.EOFException;
import java.net.ConnectException;

final class PacketHandler extends n {

    /**
     * Shared with SocketConnection: each call writes its connected flag and reads its listener and
     * clientId.
     */
    final SocketConnection owner;

    PacketHandler(SocketConnection owner) {
        this.owner = owner;
    }

    @Override
    public final void a() {
        this.owner.connected.set(true);
        if (this.owner.listener != null) {
            this.owner.listener.onDisconnected();
        }
    }

    @Override
    public final void a(Exception e) {
        this.owner.connected.set(false);
        if (this.owner.listener != null) {
            if (!(e instanceof EOFException) && e instanceof ConnectException) {
                this.owner.listener.onError(e);
            } else {
                this.owner.listener.onFailure(e);
            }
        }
    }

    @Override
    public final void b() {

    }

    @Override
    public final void a(byte[] data) {

        PacketBuffer payload = new PacketBuffer(data);
        try {
            // Parsing the header advances payload past it, so the decode calls below see only the
            // body bytes.
            FixedHeader message = new FixedHeader(payload);

            Packet packet = null;
            // Types 1 to 18 each map to one packet class. Any other value leaves packet null and
            // is rejected just below. For example, type 13 builds a ReconnectAck, which later sets
            // the connected flag.
            switch (message.messageType) {
                case 1:
                    packet = new ConnectMessage(message);
                    break;
                case 2:
                    packet = new ConnectAckMessage(message);
                    break;
                case 3:
                    packet = new PushMessage(message);
                    break;
                case 4:
                    packet = new PushAck(message);
                    break;
                case 5:
                    packet = new PingMessage(message);
                    break;
                case 6:
                    packet = new PongMessage(message);
                    break;
                case 7:
                    packet = new PayloadMessage(message);
                    break;
                case 8:
                    packet = new AttachMessage(message);
                    break;
                case 9:
                    packet = new AttachAckMessage(message);
                    break;
                case 10:
                    packet = new DetachMessage(message);
                    break;
                case 11:
                    packet = new DetachAckMessage(message);
                    break;
                case 12:
                    packet = new Reconnect(message);
                    break;
                case 13:
                    packet = new ReconnectAck(message);
                    break;
                case 14:
                    packet = new InnerRequest(message);
                    break;
                case 15:
                    packet = new InnerResponse(message);
                    break;
                case 16:
                    packet = new UnknownSession(message);
                    break;
                case 17:
                    packet = new Request(message);
                    break;
                case 18:
                    packet = new Response(message);
                    break;
                default:
                    break;
            }

            if (packet == null) {
                throw new InvalidDataPacket("unknown_messageType");
            }

            // The packet decides how its body is unpacked: asymmetrical bodies go through
            // FrameCodec.unpack, and symmetrical ones use the clientId stored by the last
            // ConnectMessage sent.
            EncryptType encryptType = packet.encryptType();
            if (encryptType == EncryptType.asymmetrical) {
                packet.decode(FrameCodec.unpack(message, payload));
            } else if (encryptType == EncryptType.symmetrical) {
                packet.decode(FrameCodec.unpackWithKey(message, payload,
                        this.owner.clientId));
            } else {
                packet.decode(payload);
            }

            // Without a listener nothing is dispatched, and even the two acks leave connected
            // unchanged. With one, the acks set the flag before their callback, so a listener
            // calling isConnected sees true. Packets such as ConnectMessage, PingMessage or
            // AttachMessage match no branch and are dropped after decoding.
            if (this.owner.listener != null) {
                if (packet instanceof ConnectAckMessage) {
                    this.owner.connected.set(true);
                    this.owner.listener.onLoginReceived((ConnectAckMessage) packet);
                } else if (packet instanceof ReconnectAck) {
                    this.owner.connected.set(true);
                    this.owner.listener.onSubscribeReceived((ReconnectAck) packet);
                } else if (packet instanceof AttachAckMessage) {
                    this.owner.listener.onAckReceived((AttachAckMessage) packet);
                } else if (packet instanceof DetachAckMessage) {
                    this.owner.listener.onStatusReceived((DetachAckMessage) packet);
                } else if (packet instanceof PongMessage) {
                    this.owner.listener.onPushReceived((PongMessage) packet);
                } else if (packet instanceof UnknownSession) {
                    this.owner.listener.onMessageReceived((UnknownSession) packet);
                } else if (packet instanceof PushMessage) {
                    this.owner.listener.onPingReceived((PushMessage) packet);
                } else if (packet instanceof Response) {
                    this.owner.listener.onPublishReceived((Response) packet);
                } else if (packet instanceof InnerResponse) {
                    this.owner.listener.onDeviceReceived((InnerResponse) packet);
                }
            }

        } catch (InvalidDataPacket e) {

            if (this.owner.listener != null) {
                this.owner.listener.onInvalidPacket(e);
            }

        }
    }
}
