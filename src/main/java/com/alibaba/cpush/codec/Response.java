/*
 * Carries an application response: a var-long sequenceID, a one-byte status code, and an opaque
 * body filling the rest of the frame. The body is optional when encoding. The frame is marked for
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
+-----------+----------------------------------------------------+
|           |  statusCode                                        |
+-----------+----------------------------------------------------+
|           |  body (length由fixHeader中指定)                     |
| payload   |  body是字节数组                                    |
+-----------+----------------------------------------------------+
 */
public final class Response extends Message2 {

	/**
	 * Defaults to success for outgoing responses until set.
	 */
	public StatusCode statusCode = StatusCode.success;
	public byte[] payload;

	public Response() {
		super(18);
	}

	public Response(FixedHeader header) {
		super(header);
	}

	@Override
	public void decode(PacketBuffer buffer) throws InvalidDataPacket {
		this.sequenceID = (int) StringVarLongCodec.readVarLong(buffer);
		this.statusCode = StatusCode.from(buffer.readByte());
		// The body is every remaining byte; a response encoded without a payload decodes to an
		// empty array here.
		byte[] playload = new byte[buffer.readableBytes()];
		buffer.readBytes(playload);
		this.payload = playload;
	}

	@Override
	public byte[] encode() {
		PacketBuffer buffer = PacketBuffer.allocate(1024);
		StringVarLongCodec.writeVarLong(buffer, this.sequenceID);
		buffer.writeByte((byte) this.statusCode.code());
		// With a null payload only sequenceID and the status byte are written, e.g. sequenceID 5
		// with success gives two bytes.
		if (payload != null) {
			buffer.writeBytes(payload);
		}
		return buffer.toByteArray();
	}

	@Override
	public EncryptType encryptType(){
		// Response frames use symmetric encryption, like Request.
		return EncryptType.symmetrical;
	}
	
	@Override
	public String toString() {
		return "Response [statusCode=" + statusCode + ", payload.length:" + (payload == null ? 0 : payload.length) + "]";
	}
}
