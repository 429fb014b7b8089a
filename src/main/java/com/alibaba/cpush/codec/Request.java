/*
 * Carries an application request: var-long sequenceID, version and flags, a length-prefixed sid
 * string, then an opaque body that fills the rest of the frame. decode takes every byte left after
 * sid as the body, and encode writes the same fields in the same order. The frame is marked for
 * symmetric encryption.
 */
package com.alibaba.cpush.codec;

import com.alibaba.cchannel.security.encryption.EncryptType;
import com.alibaba.cchannel.security.encryption.InvalidDataPacket;
import com.alibaba.cpush.codec.support.PacketBuffer;
import com.alibaba.cpush.codec.support.StringVarLongCodec;

/**
报文格式:
variable-header
+-----------+----------------------------------------------------+
|           |  sequenceID                                        |
|           +----------------------------------------------------+
|           |  version                                           |
|           +----------------------------------------------------+
|           |  flags                                             |
|           +----------------------------------------------------+
|           |                 sid 长度                           |
|           +----------------------------------------------------+
|           |                 sid 字符                           |
+-----------+----------------------------------------------------+
|           |  body (length由fixHeader中指定)                     |
| payload   |  body是字节数组                                    |
+-----------+----------------------------------------------------+
 */
public final class Request extends Message2 {

	public short version;
	public String sid;
	public int flags;
	public byte[] payload;

	public Request() {
		super(17);
	}

	public Request(FixedHeader header){
		super(header);
	}

	@Override
	public void decode(PacketBuffer buffer) throws InvalidDataPacket {
		this.sequenceID = (int) StringVarLongCodec.readVarLong(buffer);
		// version is read as a var-long and cast to short, keeping only its low 16 bits.
		this.version = (short) StringVarLongCodec.readVarLong(buffer);
		// flags passes through a short cast before widening to int, so only the low 16 bits
		// survive, sign-extended.
		this.flags = (short) StringVarLongCodec.readVarLong(buffer);
		this.sid = StringVarLongCodec.readString(buffer);
		// The body has no length of its own; it is whatever remains after sid, so nothing may
		// follow it.
		byte[] playload = new byte[buffer.readableBytes()];
		buffer.readBytes(playload);
		this.payload = playload;
	}

	@Override
	public byte[] encode() {
		// Fields are written in decode's order: sequenceID, version, flags, sid, then the raw
		// body.
		PacketBuffer buffer = PacketBuffer.allocate(1024);
		StringVarLongCodec.writeVarLong(buffer, sequenceID);
		StringVarLongCodec.writeVarLong(buffer, this.version);
		StringVarLongCodec.writeVarLong(buffer, this.flags);
		buffer.writeBytes(StringVarLongCodec.encodeString(sid));
		// encode relies on payload having been set by the caller before it runs.
		buffer.writeBytes(payload);
		return buffer.toByteArray();
	}

	@Override
	public EncryptType encryptType(){
		// Request frames use symmetric encryption.
		return EncryptType.symmetrical;
	}
	
	@Override
	public String toString() {
		// Only the body length is shown, with a null body reported as 0.
		return "Request [version=" + version + ", sid=" + sid + ", payload.length:" + (payload == null ? 0 : payload.length) + "]";
	}
}
