/*
 * Encodes the type 10 detach request, which holds only a sequence ID and the app ID, both written
 * as varlongs.
 */
package com.alibaba.cpush.codec;

import com.alibaba.cchannel.security.encryption.InvalidDataPacket;
import com.alibaba.cpush.codec.support.PacketBuffer;
import com.alibaba.cpush.codec.support.StringVarLongCodec;

public final class DetachMessage extends Message2 {

    public int appID;

    public DetachMessage() {
        super(10);
    }

    public DetachMessage(FixedHeader header) {
        super(header);
    }

    @Override
    public final void decode(PacketBuffer buffer) throws InvalidDataPacket {
        // Reads sequence ID and then app ID, the order in which encode writes them.
        this.sequenceID = (int) StringVarLongCodec.readVarLong(buffer);
        this.appID = (int) StringVarLongCodec.readVarLong(buffer);
    }

    @Override
    public final byte[] encode() {
        PacketBuffer buffer = PacketBuffer.allocate(128);
        StringVarLongCodec.writeVarLong(buffer, sequenceID);
        StringVarLongCodec.writeVarLong(buffer, appID);
        return buffer.toByteArray();
    }

    @Override
    public final String toString() {
        // Includes the header and sequence ID through Message2.toString.
        return super.toString() + "; Detach{"
               +
               "appID='" + appID + '\'' +
               '}';
    }
}
