/*
 * Type 14 message that carries a URL string and a request body string after the sequence ID;
 * encode and decode use that same order.
 */
package com.alibaba.cpush.codec;

import com.alibaba.cchannel.security.encryption.InvalidDataPacket;
import com.alibaba.cpush.codec.support.PacketBuffer;
import com.alibaba.cpush.codec.support.StringVarLongCodec;

public final class InnerRequest extends Message2 {

    public String url;
    public String requestBody;

    public InnerRequest() {
        super(14);
    }

    public InnerRequest(FixedHeader header) {
        super(header);
    }

    @Override
    public final void decode(PacketBuffer buffer) throws InvalidDataPacket {
        this.sequenceID = (int) StringVarLongCodec.readVarLong(buffer);
        // The URL comes before the body; swapping these reads breaks decoding of encode's output.
        this.url = StringVarLongCodec.readString(buffer);
        this.requestBody = StringVarLongCodec.readString(buffer);
    }

    @Override
    public final byte[] encode() {
        PacketBuffer buffer = PacketBuffer.allocate(512);
        StringVarLongCodec.writeVarLong(buffer, sequenceID);
        buffer.writeBytes(StringVarLongCodec.encodeString(url));
        buffer.writeBytes(StringVarLongCodec.encodeString(requestBody));
        return buffer.toByteArray();
    }

    @Override
    public final String toString() {
        // Unlike most messages, the printed form leaves out the header.
        return "InnerRequest{" +
               "sequenceID=" + sequenceID +
               ", url='" + url + '\'' +
               ", requestBody='" + requestBody + '\'' +
               '}';
    }
}
