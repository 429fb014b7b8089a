/*
 * Answers a detach with type 11: a sequence ID, a one-byte status and an integer content, all read
 * back in the order encode writes them.
 */
package com.alibaba.cpush.codec;

import com.alibaba.cchannel.security.encryption.InvalidDataPacket;
import com.alibaba.cpush.codec.support.PacketBuffer;
import com.alibaba.cpush.codec.support.StringVarLongCodec;

public final class DetachAckMessage extends Message2 {

    /**
     * Defaults to version mismatch, so it must be set for a successful reply.
     */
    public StatusCode statusCode = StatusCode.reject_version_mismatch;
    public int        content;

    public DetachAckMessage() {
        super(11);
    }

    public DetachAckMessage(FixedHeader header) {
        super(header);
    }

    @Override
    public final void decode(PacketBuffer buffer) throws InvalidDataPacket {
        this.sequenceID = (int) StringVarLongCodec.readVarLong(buffer);
        // An unknown status byte gives a null statusCode.
        this.statusCode = StatusCode.from(buffer.readByte());
        // content is a plain number on the wire, sent as a varlong.
        this.content = (int) StringVarLongCodec.readVarLong(buffer);
    }

    @Override
    public final byte[] encode() {
        PacketBuffer buffer = PacketBuffer.allocate(64);
        StringVarLongCodec.writeVarLong(buffer, sequenceID);
        buffer.writeByte((byte) statusCode.code());
        StringVarLongCodec.writeVarLong(buffer, content);
        return buffer.toByteArray();
    }

    @Override
    public final String toString() {
        return super.toString() + "; DetachACK{"
               +
               "statusCode=" + statusCode +
               ", content='" + content + '\'' +
               '}';
    }
}
