/*
 * Type 3 message that delivers raw byte content for an app after a sequence ID, a 64-bit message
 * ID and the app ID. The content has no length prefix, so it must be the last field, and decode
 * takes every byte that is left.
 */
package com.alibaba.cpush.codec;

import com.alibaba.cchannel.security.encryption.InvalidDataPacket;
import com.alibaba.cpush.codec.support.PacketBuffer;
import com.alibaba.cpush.codec.support.StringVarLongCodec;

public final class PushMessage extends Message2 {

    /**
     * Kept as a full long, without the int cast the other varlong fields get.
     */
    public long   messageID;
    public int    appID;
    public byte[] content;

    public PushMessage() {
        super(3);
        // The sending side marks the header compressed; a parsed header keeps whatever flag it
        // read.
        this.enableCompress();
    }

    public PushMessage(FixedHeader header) {
        super(header);
    }

    @Override
    public final void decode(PacketBuffer buffer) throws InvalidDataPacket {
        this.sequenceID = (int) StringVarLongCodec.readVarLong(buffer);
        this.messageID = StringVarLongCodec.readVarLong(buffer);
        this.appID = (int) StringVarLongCodec.readVarLong(buffer);
        // With no bytes left, content becomes an empty array, not null.
        this.content = new byte[buffer.remaining()];
        buffer.readBytes(this.content);
    }

    @Override
    public final byte[] encode() {
        PacketBuffer buffer = PacketBuffer.allocate(512);
        StringVarLongCodec.writeVarLong(buffer, sequenceID);
        StringVarLongCodec.writeVarLong(buffer, messageID);
        StringVarLongCodec.writeVarLong(buffer, appID);
        buffer.writeBytes(content);
        return buffer.toByteArray();
    }

    @Override
    public final String toString() {
        // Prints only the content length, and prints null when content was never set.
        return "Push{" +
               "messageID=" + messageID +
               ", appID=" + appID +
               ", content=" + ((content == null) ? "null" : content.length) +
               '}';
    }
}
