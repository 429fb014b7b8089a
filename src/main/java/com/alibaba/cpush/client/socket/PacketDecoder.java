/*
 * Cuts one complete frame off the front of an incoming ByteBuffer. It returns null when no whole
 * frame is available yet and puts the position back, so the same bytes can be tried again once
 * more arrive.
 */
package com.alibaba.cpush.client.socket;

import b.j;

import com.alibaba.cchannel.security.encryption.InvalidDataPacket;
import com.alibaba.cpush.codec.FixedHeader;
import com.alibaba.cpush.codec.support.PacketBuffer;

import java.nio.ByteBuffer;

public final class PacketDecoder implements j {

    @Override
    public final byte[] a(ByteBuffer in) throws b.c.a_2 {
        int messageSize = in.remaining();
        if (messageSize <= 0) {
            return null;
        }

        in.mark();

        byte[] bytes = null;
        try {
            // The header is parsed only to learn its length; the position is then reset and marked
            // again so the frame is copied from its first byte.
            int pos = in.position();
            FixedHeader fixedHeader = new FixedHeader(new PacketBuffer(in));
            int fixedHeaderSize = in.position() - pos;
            in.reset();

            in.mark();

            if (fixedHeader.hasData) {
                int payloadSize = (int) fixedHeader.remainLength;
                // 数据不完整时回退，等待更多数据
                if (in.remaining() >= fixedHeaderSize + payloadSize) {
                    bytes = new byte[fixedHeaderSize + payloadSize];
                    in.get(bytes);
                } else {
                    in.reset();
                }
            } else {
                // A header without data is taken as a frame of exactly one byte.
                bytes = new byte[1];
                in.get(bytes);
            }
        } catch (InvalidDataPacket invalidDataPacket) {
            // A header that cannot be parsed also yields null with the position restored.
            in.reset();
        }

        return bytes;
    }
}
