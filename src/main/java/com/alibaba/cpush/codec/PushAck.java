/*
 * Serializes and parses a push acknowledgement body made of three variable-length numbers
 * (sequenceID, messageID, appID) followed by one raw ack-type byte. decode and encode walk the
 * fields in the same order, so a value encoded here reads back identically.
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
|           +----------------------------------------------------+
| varHeader |  messageID                                         |
|           +----------------------------------------------------+
|           |  appID                                             |
|           +----------------------------------------------------+
|           |  ack type                                          |
+-----------+----------------------------------------------------+
 */
public final class PushAck extends Message2 {

	public long messageID;
	public int appID;
	/**
	 * Defaults to 3 for outgoing acks; decode replaces it with the byte read from the wire.
	 */
	public byte type = 3;
	
	public PushAck() {
		super(4);
	}

	public PushAck(FixedHeader header) {
		super(header);
	}

	@Override
	public void decode(PacketBuffer buffer) throws InvalidDataPacket {
		// Values come off the wire as longs, so the casts keep only the low 32 bits of sequenceID
		// and appID.
		this.sequenceID = (int) StringVarLongCodec.readVarLong(buffer);
		messageID = StringVarLongCodec.readVarLong(buffer);
		appID = (int) StringVarLongCodec.readVarLong(buffer);
		// The ack type is a single raw byte rather than a var-long, and it is the last field read.
		this.type = buffer.readByte();
	}

	@Override
	public byte[] encode() {
		// Field order here must match decode exactly, since the receiver reads positionally with
		// no tags.
		PacketBuffer buffer = PacketBuffer.allocate(128);
		StringVarLongCodec.writeVarLong(buffer, this.sequenceID);
		StringVarLongCodec.writeVarLong(buffer, messageID);
		StringVarLongCodec.writeVarLong(buffer, appID);
		buffer.writeByte(type);
		return buffer.toByteArray();
	}

	@Override
	public String toString() {
		return super.toString() + "; PushACK{" + 
				"messageID='" + messageID +
				"', appID='" + appID +
				"',type=" + type + "}";
	}
}
