/*
 * Type 19 connect request that authenticates with an sid instead of a seed key and app
 * credentials. Its body is sequence ID, version, app account, package name, network byte, platform
 * ID, sid and a limit, in the same order for encode and decode. Unlike ConnectMessage, it does no
 * encryption of its own.
 */
package com.alibaba.cpush.codec;

import com.alibaba.cchannel.security.encryption.EncryptType;
import com.alibaba.cchannel.security.encryption.InvalidDataPacket;
import com.alibaba.cpush.codec.support.PacketBuffer;
import com.alibaba.cpush.codec.support.StringVarLongCodec;

public final class ConnectExtAuthMessage extends Message2{
	public byte version = 12;
	public String sid;
	public String appAccount;
	public int platformId;
	public byte network;
	public String packageName;
	public short limit = 50;

	public ConnectExtAuthMessage() {
		super(19);
	}

	@Override
	public final void decode(PacketBuffer buffer) throws InvalidDataPacket {
		this.sequenceID = (int) StringVarLongCodec.readVarLong(buffer);
		this.version = buffer.readByte();
		this.appAccount = StringVarLongCodec.readString(buffer);
		this.packageName = StringVarLongCodec.readString(buffer);
		// The network byte sits between package name and platform ID; ExtAuthMessage has no such
		// field, so the two layouts differ from here on.
		this.network = buffer.readByte();
		this.platformId = (int) StringVarLongCodec.readVarLong(buffer);
		this.sid = StringVarLongCodec.readString(buffer);
		if (version >= (byte)12) {
		    // Only versions 12 and above carry the limit; otherwise the default 50 stays.
		    this.limit = (short) (int)StringVarLongCodec.readVarLong(buffer);
	    }
	}

	@Override
	public final byte[] encode() {
		PacketBuffer buffer = PacketBuffer.allocate(300);
		StringVarLongCodec.writeVarLong(buffer, sequenceID);
		buffer.writeByte(version);
		buffer.writeBytes(StringVarLongCodec.encodeString(appAccount));
		buffer.writeBytes(StringVarLongCodec.encodeString(packageName));
		buffer.writeByte(network);
		StringVarLongCodec.writeVarLong(buffer, platformId);
		buffer.writeBytes(StringVarLongCodec.encodeString(sid));
		StringVarLongCodec.writeVarLong(buffer, limit);
		return buffer.toByteArray();
	}

	@Override
	public EncryptType encryptType() {
		// Reports noNeed instead of the symmetrical default of Message2, while encode writes the
		// fields unencrypted.
		return EncryptType.noNeed;
	}

	@Override
	public final String toString() {
		return super.toString() + "; ConnectExtAuth{"
				+ "version=" + version
				+ ", network=" + network
				+ ", appAccount=" + appAccount
				+ ",packageName:"+packageName
				+ ",platformId:"+platformId
				+ ",sid:"+sid
				+ ",limit:"+limit
				+ '}';
	}
}
