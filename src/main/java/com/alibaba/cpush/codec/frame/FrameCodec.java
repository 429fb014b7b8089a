/*
 * Handles the frame layer: it builds the one-byte fixed header plus var-long remaining length, and
 * it decrypts or encrypts frame bodies through the shared security box. unpack decrypts with RSA,
 * unpackWithKey with a symmetric key (or the default one when the key is null), and both return a
 * fresh buffer holding only the plaintext. encodeHeader also writes the body length back into the
 * message's header, so it must be given the final encrypted length.
 */
package com.alibaba.cpush.codec.frame;

import com.alibaba.cchannel.security.encryption.InvalidDataPacket;
import com.alibaba.cchannel.security.encryption.SecurityBoxHolder;
import com.alibaba.cpush.codec.FixedHeader;
import com.alibaba.cpush.codec.Message2;
import com.alibaba.cpush.codec.support.PacketBuffer;
import com.alibaba.cpush.codec.support.StringVarLongCodec;

public final class FrameCodec {
	public static PacketBuffer unpack(FixedHeader header,
	                                  PacketBuffer buffer) throws InvalidDataPacket {
		return unpackInternal(header, buffer, null, true);
	}

	public static PacketBuffer unpackWithKey(FixedHeader header,
	                                         PacketBuffer buffer,
	                                         String key) throws InvalidDataPacket {
		return unpackInternal(header, buffer, key, false);
	}

	private static PacketBuffer unpackInternal(FixedHeader header,
	                                           PacketBuffer buffer,
	                                           String key,
	                                           boolean isRSA) throws InvalidDataPacket {
		// A header without data yields an empty buffer and consumes nothing from the input.
		if (!header.hasData) {
			return PacketBuffer.allocate(0);
		}
		// At least remainLength bytes must be buffered. All readable bytes are then consumed, so
		// the buffer is expected to hold just this frame's body.
		if (buffer.readableBytes() < header.remainLength) {
			throw new InvalidDataPacket("incomplete_packet");
		}
		byte[] uncompressedData;
		byte[] data = new byte[buffer.readableBytes()];
		buffer.readBytes(data);
		// unpack always takes the RSA branch; unpackWithKey with a null key falls through to the
		// default decryptPayload.
		if (isRSA) {
			uncompressedData = SecurityBoxHolder.getSecurityBox().decryptWithRSA(data);
		} else if (key != null) {
			uncompressedData = SecurityBoxHolder.getSecurityBox().decryptPayload(data, key);
		} else {
			uncompressedData = SecurityBoxHolder.getSecurityBox().decryptPayload(data);
		}
		// Read bytes are dropped so the source buffer does not keep the consumed ciphertext.
		buffer.discardReadBytes();
		return new PacketBuffer(uncompressedData);
	}

	public static byte[] encodeHeader(Message2 message, int dataLength) {
		FixedHeader header = message.getHeader();
		// The header object is changed here, so the message later reports the length used on the
		// wire.
		header.remainLength = dataLength;
		int head = 0;
		if (header.hasData) {
			head |= 0x01;
		}
		if (header.qosLevel == 1) {
			head |= 0x02;
		}
		if (header.compress) {
			head |= 0x04;
		}
		// Bit 0 is hasData, bit 1 is QoS 1, bit 2 is compress, and the message type sits from bit
		// 3 up. For example, type 17 with data gives 136 | 1 = 137, stored as byte -119.
		head |= (header.messageType << 3);
		byte h = (byte) head;
		byte[] headerEncodeBytes;
		// A zero length produces only the single header byte, with no length field.
		if (header.remainLength > 0) {
			// Bodies must stay below 1,048,576 bytes.
			if (header.remainLength >= 1024 * 1024) {
				throw new IllegalArgumentException("remain length is great than 1 Mb");
			}
			byte[] remainingBytes = StringVarLongCodec.encodeVarLong(header.remainLength);
			headerEncodeBytes = new byte[remainingBytes.length + 1];
			headerEncodeBytes[0] = h;
			System.arraycopy(remainingBytes, 0, headerEncodeBytes, 1, remainingBytes.length);
		} else {
			headerEncodeBytes = new byte[] {h};
		}
		return headerEncodeBytes;
	}

	/**
	 * Wrapper for the RSA encryption path.
	 */
	public static byte[] encryptRsa(byte[] payload) {
		return encrypt(payload, true);
	}

	/**
	 * Wrapper for the default symmetric payload encryption.
	 */
	public static byte[] encryptPayload2(byte[] payload) {
		return encrypt(payload, false);
	}

	private static byte[] encrypt(byte[] payload, boolean isRSA) {
		byte[] encryptBytes;
		if (isRSA) {
			encryptBytes = SecurityBoxHolder.getSecurityBox().encryptWithRSA(payload);
		} else {
			encryptBytes = SecurityBoxHolder.getSecurityBox().encryptPayload(payload);
		}
		return encryptBytes;
	}
}
