/*
 * Builds and parses the type 1 connect request, the only message here that encrypts its own body.
 * A seed key is sent RSA-encrypted after the version byte, and the remaining fields are
 * AES-encrypted as one block keyed by that seed. decode reverses encode: it reads the version,
 * reads and decrypts the seed, then decrypts the remaining bytes and reads the fields in the order
 * encode wrote them.
 */
package com.alibaba.cpush.codec;

import com.alibaba.cchannel.security.encryption.EncryptType;
import com.alibaba.cchannel.security.encryption.InvalidDataPacket;
import com.alibaba.cchannel.security.encryption.SecurityBox;
import com.alibaba.cchannel.security.encryption.SecurityBoxHolder;
import com.alibaba.cchannel.security.encryption.SecurityProviderManager;
import com.alibaba.cchannel.security.encryption.SecurityServiceProvider;
import com.alibaba.cpush.codec.support.PacketBuffer;
import com.alibaba.cpush.codec.support.StringVarLongCodec;

import java.io.UnsupportedEncodingException;

/**
 * <pre>
 * 客户端请求服务器连接的消息体
 * </pre>
 */
public final class ConnectMessage extends Message2 {

	public byte version = 12;
	/**
	 * Kept as an ISO-8859-1 string, so each char stands for exactly one byte of the seed.
	 */
	public String seedKey; // 种子key
	public String deviceID;
	public String packageName;
	public String appKey;
	public String appAccount;
	public int appID;
	public byte network;
	public short limit = 50;

	public ConnectMessage() {
		super(1);
	}

	public ConnectMessage(FixedHeader header) {
		super(header);
	}

	@Override
	public final void decode(PacketBuffer buffer) throws InvalidDataPacket {

		/*
		 * 解码头
		 */
		this.version = buffer.readByte();
		// This one byte gives the length of the encrypted seed that follows.
		byte seedKeyLength = buffer.readByte();

		/* 解码种子 */
		byte[] seedBuffer = new byte[seedKeyLength];
		buffer.readBytes(seedBuffer);
		// The seed is decrypted with the default provider, while the body below uses the provider
		// picked by version.
		SecurityServiceProvider securityProvider = SecurityProviderManager.getInstance().getDefaultProvider();
		try {
			// ISO-8859-1 maps each byte to one char, so the decrypted bytes survive as a string
			// unchanged.
			this.seedKey = new String(securityProvider.decryptWithRSA(seedBuffer), "ISO-8859-1");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}

		/*
		 * 解码逻辑数据
		 */
		byte[] payload = new byte[buffer.remaining()];
		// Everything after the seed is the encrypted body, so it is taken whole.
		buffer.readBytes(payload);

		// The version byte picks the provider, so both sides must agree on it for the body to
		// decrypt.
		byte[] stuff = SecurityProviderManager.getInstance().getProvider(version).decryptDataWithAES(payload, this.seedKey);
		PacketBuffer decodeBuff = new PacketBuffer(stuff);

		// This field order must match the order encode writes into messageBuffer.
		this.sequenceID = (int) StringVarLongCodec.readVarLong(decodeBuff);
		this.network = decodeBuff.readByte();
		this.deviceID = StringVarLongCodec.readString(decodeBuff);
		this.appID = (int) StringVarLongCodec.readVarLong(decodeBuff);
		this.appKey = StringVarLongCodec.readString(decodeBuff);
		this.appAccount = StringVarLongCodec.readString(decodeBuff);
		this.packageName = StringVarLongCodec.readString(decodeBuff);
		// Versions below 12 carry no limit, which leaves the default 50.
		if (version >= (byte) 12) {
			this.limit = (short) (int) StringVarLongCodec.readVarLong(decodeBuff);
		}
	}

	@Override
	public final byte[] encode() {
		// The outer buffer holds the plain version, the seed length, the encrypted seed and the
		// encrypted body; messageBuffer gathers the plain fields before they are encrypted.
		PacketBuffer buffer = PacketBuffer.allocate(300);

		buffer.writeByte(version);


		PacketBuffer messageBuffer = PacketBuffer.allocate(200);
		SecurityBox securityBox = SecurityBoxHolder.getSecurityBox();
		try {
			// Uses the same charset as decode, so the seed bytes match on both sides.
			byte[] seedBuffer = securityBox.encryptWithRSA(seedKey.getBytes("ISO-8859-1"));
			buffer.writeByte((byte) seedBuffer.length);
			buffer.writeBytes(seedBuffer);
		} catch (UnsupportedEncodingException ignored) {
		}

		// 组装出一包数据
		StringVarLongCodec.writeVarLong(messageBuffer, sequenceID);
		messageBuffer.writeByte(network);
		messageBuffer.writeBytes(StringVarLongCodec.encodeString(deviceID));
		StringVarLongCodec.writeVarLong(messageBuffer, appID);
		messageBuffer.writeBytes(StringVarLongCodec.encodeString(appKey));
		messageBuffer.writeBytes(StringVarLongCodec.encodeString(appAccount));
		messageBuffer.writeBytes(StringVarLongCodec.encodeString(packageName));
		// Written for every version, although decode reads it only from version 12.
		StringVarLongCodec.writeVarLong(messageBuffer, limit);
		// 对连接包数据进行加密
		buffer.writeBytes(securityBox.encryptPayload(messageBuffer.toByteArray()));

		return buffer.toByteArray();
	}

	@Override
	public EncryptType encryptType() {
		// encode already encrypts its own seed and body, so this reports noNeed instead of the
		// symmetrical default.
		return EncryptType.noNeed;
	}

	@Override
	public final String toString() {
		return super.toString() + "; Connect [" + "version=" + version + ", seedKey=" + seedKey + ", deviceID="
				+ deviceID + ", appID=" + appID + ", appKey=" + this.appKey + ", appAccount=" + this.appAccount
				+ ", packageName=" + packageName + ", network=" + network + ",limit:"+limit+"]";

	}
}
