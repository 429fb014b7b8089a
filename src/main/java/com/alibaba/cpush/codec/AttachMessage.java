/*
 * Carries an attach request of type 8: a sequence ID, a version byte, an app ID, three
 * length-prefixed strings and then a limit. The fields carry no tags, so encode and decode must
 * keep the same order.
 */
package com.alibaba.cpush.codec;

import com.alibaba.cchannel.security.encryption.InvalidDataPacket;
import com.alibaba.cpush.codec.support.PacketBuffer;
import com.alibaba.cpush.codec.support.StringVarLongCodec;

public final class AttachMessage extends Message2 {

    /**
     * On decode this byte decides whether a limit field follows; only 12 and above carry one.
     */
    public byte   version = 12;
    public int    appID;
    public String appSecret;
    public String appAccount;
    /**
     * Stays 50 when a decoded version below 12 sends no limit.
     */
    public short  limit   = 50;
    public String packageName;

    public AttachMessage() {
        super(8);
    }

    public AttachMessage(FixedHeader header) {
        super(header);
    }

    @Override
    public final void decode(PacketBuffer buffer) throws InvalidDataPacket {
        this.sequenceID = (int) StringVarLongCodec.readVarLong(buffer);
        version = buffer.readByte();
        appID = (int) StringVarLongCodec.readVarLong(buffer);
        appSecret = StringVarLongCodec.readString(buffer);
        appAccount = StringVarLongCodec.readString(buffer);
        packageName = StringVarLongCodec.readString(buffer);
        if (version >= (byte) 12) {
            // The varlong is cut to 16 bits, so 70000 would read as 4464.
            limit = (short) (int) StringVarLongCodec.readVarLong(buffer);
        }
    }

    @Override
    public final byte[] encode() {
        PacketBuffer buffer = PacketBuffer.allocate(256);
        StringVarLongCodec.writeVarLong(buffer, sequenceID);
        buffer.writeByte(version);
        StringVarLongCodec.writeVarLong(buffer, appID);
        buffer.writeBytes(StringVarLongCodec.encodeString(appSecret));
        buffer.writeBytes(StringVarLongCodec.encodeString(appAccount));
        buffer.writeBytes(StringVarLongCodec.encodeString(packageName));
        // Written whatever the version field holds.
        StringVarLongCodec.writeVarLong(buffer, limit);
        return buffer.toByteArray();
    }

    public final String toString() {
        return super.toString() + "; Attach{"
               +
               "version=" + version +
               ", appID='" + appID + '\'' +
               ", appSecret='" + appSecret + '\'' +
               ", appAccount='" + appAccount +
               ", packageName=" + packageName +
               ",limit:"+limit+'}';
    }
}
