/*
 * Type 15 message that holds a sequence ID and one response body string; decode reads them in the
 * order encode writes them.
 */
package com.alibaba.cpush.codec;

import com.alibaba.cchannel.security.encryption.InvalidDataPacket;
import com.alibaba.cpush.codec.support.PacketBuffer;
import com.alibaba.cpush.codec.support.StringVarLongCodec;

public final class InnerResponse extends Message2 {

    public String responseBody;

    public InnerResponse() {
        super(15);
    }

    public InnerResponse(FixedHeader header) {
        super(header);
    }

    @Override
    public final void decode(PacketBuffer buffer) throws InvalidDataPacket {
        // As in InnerRequest, the sequence ID comes first.
        this.sequenceID = (int) StringVarLongCodec.readVarLong(buffer);
        this.responseBody = StringVarLongCodec.readString(buffer);
    }

    @Override
    public final byte[] encode() {
        PacketBuffer buffer = PacketBuffer.allocate(512);
        StringVarLongCodec.writeVarLong(buffer, sequenceID);
        buffer.writeBytes(StringVarLongCodec.encodeString(responseBody));
        return buffer.toByteArray();
    }

    @Override
    public final String toString() {
        // The printed form leaves out the header.
        return "InnerResponse{" +
               "sequenceID=" + sequenceID +
               ", responseBody='" + responseBody + '\'' +
               '}';
    }
}
