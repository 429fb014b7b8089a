/*
 * Answers an attach with type 9, carrying the sequence ID, a one-byte StatusCode and the app ID;
 * encode writes the fields in the order decode reads them.
 */
package com.alibaba.cpush.codec;

import com.alibaba.cchannel.security.encryption.InvalidDataPacket;
import com.alibaba.cpush.codec.support.PacketBuffer;
import com.alibaba.cpush.codec.support.StringVarLongCodec;

public final class AttachAckMessage extends Message2 {

    /**
     * Defaults to a rejection, so a reply sent without setting it reports version mismatch.
     */
    public StatusCode statusCode = StatusCode.reject_version_mismatch;
    public int        appID;

    public AttachAckMessage() {
        super(9);
    }

    public AttachAckMessage(FixedHeader header) {
        super(header);
    }

    @Override
    public final void decode(PacketBuffer buffer) throws InvalidDataPacket {
        this.sequenceID = (int) StringVarLongCodec.readVarLong(buffer);
        // The byte is looked up in StatusCode; an unknown value leaves statusCode null.
        this.statusCode = StatusCode.from(buffer.readByte());
        this.appID = (int) StringVarLongCodec.readVarLong(buffer);
    }

    @Override
    public final byte[] encode() {
        PacketBuffer buffer = PacketBuffer.allocate(128);
        StringVarLongCodec.writeVarLong(buffer, sequenceID);
        // Every StatusCode value, 0 to 10, fits in one byte.
        buffer.writeByte((byte) statusCode.code());
        StringVarLongCodec.writeVarLong(buffer, appID);
        return buffer.toByteArray();
    }

    @Override
    public final String toString() {
        return super.toString() + "; AttachACK{"
               +
               "statusCode=" + statusCode +
               ", appID='" + appID + '\'' +
               '}';
    }
}
