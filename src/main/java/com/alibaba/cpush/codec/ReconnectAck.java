/*
 * Serializes and parses the reconnect reply: a var-long sequenceID, a one-byte status code, a
 * length-prefixed connection token and a two-byte timeout. encode always writes the timeout, but
 * decode treats it as optional and keeps the default when the body ends after the token.
 */
package com.alibaba.cpush.codec;

import com.alibaba.cchannel.security.encryption.InvalidDataPacket;
import com.alibaba.cpush.codec.support.PacketBuffer;
import com.alibaba.cpush.codec.support.StringVarLongCodec;

/**
报文格式:
variable-header
+-----------+----------------------------------------------------+
|           |  sequenceID                                        |
+-----------+----------------------------------------------------+
|           |  statusCode                                        |
|           +----------------------------------------------------+
| payload   |  connectionToken 长度                              |
|           +----------------------------------------------------+
|           |  connectionToken  内容                             |
|           +----------------------------------------------------+
|           |  timeout                                           |
+-----------+----------------------------------------------------+
 */
public final class ReconnectAck extends Message2 {

	/**
	 * Stays at reject_invalid_token until decode or the caller sets it.
	 */
	public StatusCode statusCode = StatusCode.reject_invalid_token;
	public String connectionToken;
	/**
	 * Keeps 240 when a received body carries no timeout bytes.
	 */
	public short timeout = 240;

	public ReconnectAck() {
		super(13);
	}

	public ReconnectAck(FixedHeader header) {
		super(header);
	}

	@Override
	public void decode(PacketBuffer buffer) throws InvalidDataPacket {
		this.sequenceID = (int) StringVarLongCodec.readVarLong(buffer);
		this.statusCode = StatusCode.from(buffer.readByte());
		this.connectionToken = StringVarLongCodec.readString(buffer);
		// If no bytes remain after the token, timeout is left unchanged rather than read past the
		// end.
		if (buffer.hasRemaining()) {
			timeout = buffer.readShort();
		}
	}

	@Override
	public byte[] encode() {
		PacketBuffer buffer = PacketBuffer.allocate(64);
		StringVarLongCodec.writeVarLong(buffer, this.sequenceID);
		// The status code is sent as its code() value narrowed to one byte, and StatusCode.from
		// maps it back on decode.
		buffer.writeByte((byte) this.statusCode.code());
		buffer.writeBytes(StringVarLongCodec.encodeString(connectionToken));
		buffer.writeShort(timeout);
		return buffer.toByteArray();
	}

	@Override
	public String toString() {
		// timeout is not included in this text.
		return super.toString() + "; ReconnectACK{" + 
				"statusCode=" + statusCode + 
				", connectionToken='" + connectionToken + '\'' + 
				'}';
	}
}
