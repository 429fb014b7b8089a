/*
 * Encodes and decodes a two-byte notice: a source message-type byte followed by a status-code
 * byte, with no sequenceID. The frame is marked as needing no encryption.
 */
package com.alibaba.cpush.codec;

import com.alibaba.cchannel.security.encryption.EncryptType;
import com.alibaba.cchannel.security.encryption.InvalidDataPacket;
import com.alibaba.cpush.codec.support.PacketBuffer;

/**
报文格式:
variable-header
+-----------+----------------------------------------------------+
|           |  source message_type                               |
|           +----------------------------------------------------+
|           |  status code                                       |
+-----------+----------------------------------------------------+
 */
public final class UnknownSession extends Message2 {

	public byte sourceMessageType;
	/**
	 * Defaults to reject_ca_expired until decode or the caller sets another code.
	 */
	public StatusCode statusCode = StatusCode.reject_ca_expired;

	public UnknownSession() {
		super(16);
	}

	public UnknownSession(FixedHeader header) {
		super(header);
	}

	@Override
	public void decode(PacketBuffer buffer) throws InvalidDataPacket{
		this.sourceMessageType = buffer.readByte();
		// The status byte is mapped through StatusCode.from, the inverse of the code() narrowing
		// in encode.
		this.statusCode = StatusCode.from(buffer.readByte());
	}

	@Override
	public byte[] encode() {
		PacketBuffer buffer = PacketBuffer.allocate(128);
		buffer.writeByte(this.sourceMessageType);
		buffer.writeByte((byte) this.statusCode.code());
		return buffer.toByteArray();
	}

	@Override
	public EncryptType encryptType(){
		// UnknownSession frames are sent without frame-level encryption.
		return EncryptType.noNeed;
	}
	
	@Override
	public String toString() {
		return super.toString() + "; UnknownSession{" + 
				"sourceMessageType=" + sourceMessageType +
				",statusCode=" + statusCode +
				"}";
	}
}
