/*
 * Encodes an extended auth request of type 20 that identifies the client by an sid string rather
 * than an app ID and secret. The body is sequence ID, version, app account, package name, platform
 * ID, sid and, from version 12, a limit, in that order for both encode and decode.
 */
package com.alibaba.cpush.codec;

import com.alibaba.cchannel.security.encryption.InvalidDataPacket;
import com.alibaba.cpush.codec.support.PacketBuffer;
import com.alibaba.cpush.codec.support.StringVarLongCodec;

public final class ExtAuthMessage extends Message2 {
	public byte version = 12;
	public String sid;
	public String appAccount;
	public int platformId;
	public String packageName;
	/**
	 * Stays 50 when a decoded version below 12 leaves it out.
	 */
	public short limit = 50;

	public ExtAuthMessage() {
		super(20);
	}

	@Override
	public final void decode(PacketBuffer buffer) throws InvalidDataPacket {
		this.sequenceID = (int) StringVarLongCodec.readVarLong(buffer);
		this.version = buffer.readByte();
		this.appAccount = StringVarLongCodec.readString(buffer);
		this.packageName = StringVarLongCodec.readString(buffer);
		this.platformId = (int) StringVarLongCodec.readVarLong(buffer);
		this.sid = StringVarLongCodec.readString(buffer);
		if (version >= (byte)12) {
		    // Read only when the version byte says the field is present; values past 32767 wrap
		    // when cut to short.
		    this.limit = (short) (int)StringVarLongCodec.readVarLong(buffer);
	    }
	}

	@Override
	public final byte[] encode() {
		PacketBuffer buffer = PacketBuffer.allocate(256);
		StringVarLongCodec.writeVarLong(buffer, sequenceID);
		buffer.writeByte(version);
		buffer.writeBytes(StringVarLongCodec.encodeString(appAccount));
		buffer.writeBytes(StringVarLongCodec.encodeString(packageName));
		StringVarLongCodec.writeVarLong(buffer, platformId);
		buffer.writeBytes(StringVarLongCodec.encodeString(sid));
		// Always written, whatever version is set.
		StringVarLongCodec.writeVarLong(buffer, limit);
		return buffer.toByteArray();
	}

	@Override
	public final String toString() {
		return super.toString() + "; AttachExtAuth{" + "version=" + version
				+ ", appAccount=" + appAccount
				+ ",packageName:"+packageName
				+ ",platformId:"+platformId
				+ ",sid:"+sid
				+ ",limit:"+limit
				+ '}';
	}
}
