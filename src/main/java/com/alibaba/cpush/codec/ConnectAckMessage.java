/*
 * Replies to a connect with type 2. It carries a status, a connection token, suggested addresses,
 * a keep-alive interval, an SDK path string and a platform ID, and decode reads them in the order
 * encode writes them.
 */
package com.alibaba.cpush.codec;

import com.alibaba.cchannel.security.encryption.InvalidDataPacket;
import com.alibaba.cpush.codec.support.PacketBuffer;
import com.alibaba.cpush.codec.support.StringVarLongCodec;

public final class ConnectAckMessage extends Message2 {

    /**
     * Defaults to success, unlike the attach and detach acks, which default to a rejection.
     */
    public StatusCode statusCode      = StatusCode.success;
    public String     connectionToken;
    public String     suggestionIPs;
    /**
     * Defaults to 240 and is sent with writeShort rather than as a varlong.
     */
    public short      keepAliveInterval = 240;
    public String     latestSDKPath;
    public int        platformId;

    public ConnectAckMessage() {
        super(2);
    }

    public ConnectAckMessage(FixedHeader header) {
        super(header);
    }

    @Override
    public final void decode(PacketBuffer buffer) throws InvalidDataPacket {
        this.sequenceID = (int) StringVarLongCodec.readVarLong(buffer);
        // An unknown status byte leaves statusCode null.
        this.statusCode = StatusCode.from(buffer.readByte());
        this.connectionToken = StringVarLongCodec.readString(buffer);
        this.suggestionIPs = StringVarLongCodec.readString(buffer);
        // Read with readShort to match writeShort in encode, not with the varlong codec used for
        // the other numbers.
        this.keepAliveInterval = buffer.readShort();
        this.latestSDKPath = StringVarLongCodec.readString(buffer);
        this.platformId = (int) StringVarLongCodec.readVarLong(buffer);
    }

    @Override
    public final byte[] encode() {
        PacketBuffer buffer = PacketBuffer.allocate(256);
        StringVarLongCodec.writeVarLong(buffer, sequenceID);
        buffer.writeByte((byte) statusCode.code());
        buffer.writeBytes(StringVarLongCodec.encodeString(connectionToken));
        buffer.writeBytes(StringVarLongCodec.encodeString(suggestionIPs));
        buffer.writeShort(keepAliveInterval);
        buffer.writeBytes(StringVarLongCodec.encodeString(latestSDKPath));
        StringVarLongCodec.writeVarLong(buffer, platformId);
        return buffer.toByteArray();
    }

    @Override
    public final String toString() {
        // The printed form leaves out keepAliveInterval and platformId.
        return super.toString() + "; ConnectACK{"
               +
               "statusCode=" + statusCode +
               ", connectionToken='" + connectionToken + '\'' +
               ", suggestionIPs='" + suggestionIPs + '\'' +
               ",latestSDKPath:"+latestSDKPath+'}';
    }
}
