/*
 * Encodes longs as base-128 varints and strings as a two-byte big-endian length followed by UTF-8
 * bytes, and reads both back from a PacketBuffer.
 */
package com.alibaba.cpush.codec.support;

import java.io.UnsupportedEncodingException;

public final class StringVarLongCodec {

    // 7 bits per byte, high bit set when more bytes follow
    public static void writeVarLong(PacketBuffer payload, long value) {
        // For example, 300 gives 300 % 128 = 44 with the continuation bit set, 0xAC, then 2, so
        // the output is 0xAC 0x02.
        do {
            byte wByte = (byte)(value % 128);
            value = value / 128;
            if (value > 0) {
                wByte |= 0x80;
            }
            payload.writeByte(wByte);
        } while (value > 0);
    }

    public static byte[] encodeVarLong(long value) {
        PacketBuffer payload = PacketBuffer.allocate(8);
        writeVarLong(payload, value);
        return payload.toByteArray();
    }
    
    public static String readString(PacketBuffer payload){
        // Fewer than two bytes means the length prefix is incomplete, and nothing is consumed.
        if(payload.readableBytes() < 2){
            return null;
        }else{
            payload.markReaderIndex();
            int size = (payload.readByte() & 0xff) << 8 | payload.readByte() & 0xff;
            if(payload.readableBytes() < (size)){
                // Rewinds past the length prefix so a later call can read the whole string once
                // more bytes are buffered.
                payload.resetReaderIndex();
                return null;
            }
            byte[] readByte = new byte[size];
            payload.readBytes(readByte);
            String result = null;
            try {
                result = new String(readByte, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // 忽略错误
            }
            return result;
        }
    }
    
    public static byte[] encodeString(String value){
        String entry = value;
        // A null value is written as an empty string, which encodes as the two bytes 0x00 0x00.
        if(entry == null){
            entry = "";
        }
        PacketBuffer payload = PacketBuffer.allocate(2);
        byte[] src = null;
        try {
            src = entry.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
        int length = src.length;
        payload.writeByte((byte)((length & 0xff00) >> 8));
        payload.writeByte((byte)((length & 0xff)));
        payload.writeBytes(src);
        return payload.toByteArray();
    }

    public static long readVarLong(PacketBuffer payload) {
        long id = 0;

        long multiplyFactor = 1;
        while (payload.readableBytes() > 0) {
            byte b = payload.readByte();
            // Each byte adds its low seven bits times 128 to the power of its position, so 0xAC
            // 0x02 gives 44 + 2 * 128 = 300.
            id += multiplyFactor * (b & 0x7f);
            multiplyFactor *= 128;
            if ((b & 0x80) == 0) {
                return id;
            }
        }
        // -1 means the buffer ended before a byte with a clear high bit, and the bytes read stay
        // consumed.
        return -1;
    }
}
