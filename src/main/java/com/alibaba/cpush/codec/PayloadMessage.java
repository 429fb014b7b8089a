/*
 * Type 7 message whose body is just one length-prefixed string, with no sequence ID.
 */
package com.alibaba.cpush.codec;

import com.alibaba.cchannel.security.encryption.InvalidDataPacket;
import com.alibaba.cpush.codec.support.PacketBuffer;
import com.alibaba.cpush.codec.support.StringVarLongCodec;

public final class PayloadMessage extends Message2 {

    public String content;

    public PayloadMessage() {
        super(7);
    }

    public PayloadMessage(FixedHeader header) {
        super(header);
    }

    @Override
    public final void decode(PacketBuffer buffer) throws InvalidDataPacket {
        // No sequence ID is read, so sequenceID keeps 0 after decode.
        this.content = StringVarLongCodec.readString(buffer);
    }

    @Override
    public final byte[] encode() {
        PacketBuffer buffer = PacketBuffer.allocate(128);
        buffer.writeBytes(StringVarLongCodec.encodeString(content));
        return buffer.toByteArray();
    }
}
