/*
 * Contract every message meets: turn itself into body bytes, fill its fields from a buffer, and
 * report what encryption its bytes need.
 */
package com.alibaba.cpush.codec;

import com.alibaba.cchannel.security.encryption.EncryptType;
import com.alibaba.cchannel.security.encryption.InvalidDataPacket;
import com.alibaba.cpush.codec.support.PacketBuffer;

public interface Packet {

    byte[] encode();

    void decode(PacketBuffer buffer) throws InvalidDataPacket;

    EncryptType encryptType();

}
