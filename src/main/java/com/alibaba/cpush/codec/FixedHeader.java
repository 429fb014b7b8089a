/*
 * Holds the message type and the flags packed into a message's first byte, plus the body length.
 * One constructor builds a header for sending from a type. The other parses an incoming buffer,
 * unpacks the bit fields and, when data follows, reads the remaining length as a varlong.
 */
package com.alibaba.cpush.codec;

import com.alibaba.cchannel.security.encryption.InvalidDataPacket;
import com.alibaba.cpush.codec.support.PacketBuffer;
import com.alibaba.cpush.codec.support.StringVarLongCodec;

public final class FixedHeader {

    private PacketBuffer buffer;
    public long          remainLength;
    public int           messageType  = -1;
    public boolean       compress     = false;
    /**
     * Defaults to 1 when sending; parsing sets it from bit 1 of the first byte.
     */
    public int           qosLevel     = 0x01;
    public boolean       hasData      = true;

    public FixedHeader(int messageType) {

        // The type occupies five bits of the first byte, so 31 is the largest that fits.
        if (messageType > 31) {
            throw new IllegalArgumentException(" message type is big than 31");
        }

        this.messageType = messageType;
    }

    public FixedHeader(PacketBuffer buffer) throws InvalidDataPacket {

        this.buffer = buffer;
        // An empty buffer leaves every field at its default, including messageType -1.
        if (this.buffer.hasRemaining()) {

            byte firstByte = this.buffer.readByte();
            // The type is the top five bits. For first byte 0x0D, 0x0D & 0xF8 is 0x08, which
            // shifts to type 1, and the low bits then give hasData true, qos 0 and compress true.
            this.messageType = (firstByte & 0xF8) >> 3;
            if (this.messageType < 0 || this.messageType >= 32) {
                throw new InvalidDataPacket("unknow_packet");
            }

            // 是否携带数据
            int has = (firstByte & 0x1);
            this.hasData = has == 1;

            // qos级别
            this.qosLevel = ((firstByte & 0x2) >> 1);
            // 是否压缩
            this.compress = ((firstByte & 0x4) >> 2) == 1;

            if (this.hasData) {
                // With no bytes left, the length is not read and remainLength stays 0.
                if (this.buffer.hasRemaining()) {
                    this.remainLength = StringVarLongCodec.readVarLong(this.buffer);
                }
            }
        }
    }

    public String toString() {
        return "FixedHeader{"
               +
               "remainLength=" + remainLength +
               ", messageType=" + messageType +
               ", compress=" + compress +
               ", qosLevel=" + qosLevel +
               ", hasData=" + hasData +
               '}';
    }
}
