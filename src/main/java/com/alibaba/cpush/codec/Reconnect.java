/*
 * Builds and parses a reconnect request whose device ID is RSA-encrypted in the clear header and
 * whose session details travel in a separately encrypted payload. Sending requires buildPayload
 * before encode: buildPayload serializes sequenceID, network, connectionToken and
 * heartbeatInterval and encrypts them into the private payload field, and encode then appends that
 * field after version, the encrypted device ID and ipSwitch. On receipt, decode recovers only
 * version, deviceID and ipSwitch; the remaining bytes are kept still encrypted in payload, so
 * network, connectionToken and heartbeatInterval are not filled in by decode.
 */
package com.alibaba.cpush.codec;

import com.alibaba.cchannel.security.encryption.EncryptType;
import com.alibaba.cchannel.security.encryption.InvalidDataPacket;
import com.alibaba.cchannel.security.encryption.SecurityBoxHolder;
import com.alibaba.cchannel.security.encryption.SecurityProviderManager;
import com.alibaba.cchannel.security.encryption.SecurityServiceProvider;
import com.alibaba.cpush.codec.support.PacketBuffer;
import com.alibaba.cpush.codec.support.StringVarLongCodec;

import java.io.UnsupportedEncodingException;

/**
报文格式:
variable-header
+-----------+----------------------------------------------------+
|           |  version                                           |
|           +----------------------------------------------------+
|           |  deviceID 长度                                     |
|           +----------------------------------------------------+
|           |  deviceID 内容 (RSA加密)                           |
|           +----------------------------------------------------+
|           |  ipSwitch                                          |
+-----------+----------------------------------------------------+
              payload (加密)                                    --+
+-----------+----------------------------------------------------+
|           |  sequenceID                                        |
|           +----------------------------------------------------+
|           |  network                                           |
|           +----------------------------------------------------+
| payload   |  connectionToken 长度                              |
|           +----------------------------------------------------+
|           |  connectionToken  内容                             |
|           +----------------------------------------------------+
|           |  heartbeatInterval                                 |
+-----------+----------------------------------------------------+
 */
public final class Reconnect extends Message2 {
	
	public String deviceID;
	public String connectionToken;
	public byte version = 12;

	public Reconnect() {
		super(12);
	}

	public Reconnect(FixedHeader header) {
		super(header);
	}

	@Override
	public void decode(PacketBuffer buffer) throws InvalidDataPacket {
		this.version = buffer.readByte();
		// The encrypted device ID is prefixed by a single length byte, so its ciphertext length
		// must fit in one byte.
		byte[] encodeBytes = new byte[buffer.readByte()];
		buffer.readBytes(encodeBytes);
		try {
			SecurityServiceProvider provider = SecurityProviderManager.getInstance().getDefaultProvider();
			byte[] decryptBytes = provider.decryptWithRSA(encodeBytes);
			//we know deviceID is always been asciiCode
			deviceID = new String(decryptBytes,"ISO-8859-1");
			// ipSwitch is read inside the try only because it follows the device ID on the wire;
			// it is not encoded text.
			ipSwitch = buffer.readByte();
		} catch (UnsupportedEncodingException e) {
			// ISO-8859-1 is a charset every Java platform must support, so this wrap is not
			// expected to be reached.
			throw new RuntimeException(e);
		}
		// Everything after ipSwitch is taken as the encrypted payload, so it must be the final
		// field.
		payload = new byte[buffer.readableBytes()];
		buffer.readBytes(payload);
	}

	@Override
	public byte[] encode() {
		PacketBuffer buffer = PacketBuffer.allocate(128);
		buffer.writeByte( this.version);
		try {
			// This local payload holds only the encrypted device ID and is scoped to the try
			// block.
			byte[] payload = SecurityBoxHolder.getSecurityBox().encryptWithRSA(deviceID.getBytes("ISO-8859-1"));
			buffer.writeByte((byte) payload.length);
			buffer.writeBytes(payload);
			buffer.writeByte(ipSwitch);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
		// Outside the try, payload means the field, which holds the bytes built by buildPayload
		// (or kept by decode).
		buffer.writeBytes(payload);
		return buffer.toByteArray();
	}
	
	/**
	 * The frame is not encrypted as a whole; encode and buildPayload already encrypt the device ID
	 * and payload themselves.
	 */
	@Override
	public EncryptType encryptType(){
		return EncryptType.noNeed;
	}

	public byte network;
	private byte[] payload;
	public byte ipSwitch;
	/**
	 * Written as a var-long, so the default 50 takes one byte.
	 */
	public short heartbeatInterval = 50;

	public final void buildPayload() {
		PacketBuffer buffer = PacketBuffer.allocate(80);
		StringVarLongCodec.writeVarLong(buffer, sequenceID);
		buffer.writeByte(network);
		// encodeString produces the length-prefixed form shown in the layout, matching what
		// readString consumes elsewhere.
		buffer.writeBytes(StringVarLongCodec.encodeString(connectionToken));
		StringVarLongCodec.writeVarLong(buffer, heartbeatInterval);
		payload = SecurityBoxHolder.getSecurityBox().encryptPayload(buffer.toByteArray());
	}
	
	@Override
	public String toString() {
		return "Reconnect{" + 
				"deviceID='" + deviceID +
				"', connectionToken='" + connectionToken +
				"',ipSwitch:" + ipSwitch+
				",network:" + network+
				",version:" + version+
				"}";
	}
}
