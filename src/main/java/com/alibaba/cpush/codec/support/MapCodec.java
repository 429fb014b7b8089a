/*
 * Serializes a map from String keys to Integer, Boolean or String values as a run of key-value
 * entries ended by a zero byte, and parses that run back out of a PacketBuffer. encodeMap
 * concatenates the bytes that encodeEntry returns for each entry and then appends the terminator.
 * decodeMap calls decodeEntry repeatedly until it gets null, which happens at the terminator, on
 * an empty buffer, or when an entry's declared lengths exceed the bytes left.
 */
package com.alibaba.cpush.codec.support;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

public final class MapCodec {
    private static String CHARSET_NAME = "UTF-8";

    public static byte[] encodeMap(Map<String, Object> miscConfigMap) {
        PacketBuffer payload = PacketBuffer.allocate(8);
        // A null map encodes as just the terminating zero byte, the same as an empty map.
        if (miscConfigMap == null) {
            return new byte[1];
        } else {
            int finalLength = 0;
            for (Entry<String, Object> entry : miscConfigMap.entrySet()) {
                byte[] entrySrc = encodeEntry(entry);
                // An entry whose key or value cannot be converted to UTF-8 comes back null and is
                // left out entirely.
                if (entrySrc != null) {
                    payload.writeBytes(entrySrc);
                    finalLength += entrySrc.length;
                }
            }
            payload.writeByte((byte)0);
            
            // One extra byte for the zero terminator written above.
            byte[] src = new byte[finalLength + 1];

            payload.flip();
            payload.readBytes(src);

            return src;
        }
    }

    private static byte[] encodeEntry(Entry<String, Object> entry) {
        PacketBuffer payload = PacketBuffer.allocate(8);
        String key = entry.getKey();
        byte[] keySrc = null;
        try {
            keySrc = key.getBytes(CHARSET_NAME);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
        // Entry layout is a key length byte and the key bytes, then either a type marker followed
        // by the value or a string length byte followed by the string bytes.
        if (keySrc.length > 0xff) {
            return null;
        }
        byte keySize = (byte)keySrc.length;
        payload.writeByte(keySize);
        payload.writeBytes(keySrc);

        // Running count of bytes written, used to size the result. For example, key "a" with
        // Integer 258 gives 2 + 5 = 7 bytes: 1, 'a', -5, 0, 0, 1, 2.
        int length = keySrc.length + 1;
        Object object = entry.getValue();
        
        if (object instanceof Integer) {
            // type marker for int values
            payload.writeByte((byte)-5);
            int value = (Integer)object;
            // The int is written most significant byte first.
            payload.writeByte((byte)((value & 0xff000000) >> 24));
            payload.writeByte((byte)((value & 0x00ff0000) >> 16));
            payload.writeByte((byte)((value & 0x0000ff00) >> 8));
            payload.writeByte((byte)(value & 0x000000ff));
            length += 1 + 4;
        } else if (object instanceof Boolean) {
            // type marker for boolean values
            payload.writeByte((byte)-4);
            boolean value = (Boolean)object;
            payload.writeByte((byte)(value ? 1 : 0));
            length += 1 + 1;
        } else {
            String value = (String)object;
            byte[] valueSrc = null;
            try {
                valueSrc = value.getBytes(CHARSET_NAME);
            } catch (UnsupportedEncodingException e) {
                return null;
            }
            int valueSize = valueSrc.length;
            if (valueSize > 0xff || (byte)valueSize == -5 || (byte)valueSize == -4) {
                return null;
            }
            payload.writeByte((byte)valueSize);
            payload.writeBytes(valueSrc);
            length += 1 + valueSize;
        }

        byte[] src = new byte[length];
        payload.flip();
        payload.readBytes(src);
        return src;
    }

    public static Map<String, Object> decodeMap(PacketBuffer undoneBuffer) {
        Map<String, Object> miscConfigMap = new HashMap<String, Object>();
        while (true) {
            Map<String, Object> entryMap = decodeEntry(undoneBuffer);
            if(entryMap == null){
                break;
            }else{
                // Because of putAll, a key that appears twice keeps the later entry's value.
                miscConfigMap.putAll(entryMap);
            }
        }
        return miscConfigMap;
    }

    private static Map<String, Object> decodeEntry(PacketBuffer undoneBuffer) {
        Map<String, Object> miscConfigMap = null;
        if (undoneBuffer == null || !undoneBuffer.isReadable()) {
            return miscConfigMap;
        }

        miscConfigMap = new HashMap<String, Object>();

        int keySize = undoneBuffer.readByte() & 0xff;
        // A zero key length is the terminator, and returning null ends decodeMap's loop.
        if(keySize == 0){
            miscConfigMap = null;
        }else{
            // Requires the key bytes plus the marker or length byte after them. Bytes already read
            // are not put back when this returns null.
            if (undoneBuffer.readableBytes() < keySize + 1) {
                return null;
            }
            byte[] keyBytes = new byte[keySize];
            for (int i = 0; i < keySize; i++) {
                keyBytes[i] = undoneBuffer.readByte();
            }
            String key = null;
            try {
                key = new String(keyBytes, CHARSET_NAME);
            } catch (UnsupportedEncodingException e) {
                return null;
            }
            // either a type marker (-5 int, -4 boolean) or the length of a string value
            byte valueSize = undoneBuffer.readByte();
            Object value = 0;
            switch (valueSize) {
            case -4:
                if (undoneBuffer.readableBytes() < 1) {
                    return null;
                }
                // Any nonzero byte decodes as true.
                value = undoneBuffer.readByte() != 0;
                break;
            case -5:
                if (undoneBuffer.readableBytes() < 4) {
                    return null;
                }
                value = undoneBuffer.readInt();
                break;
            default:
                // Masks the length byte so it is treated as unsigned.
                int valueLength = valueSize & 0xff;
                if (undoneBuffer.readableBytes() < valueLength) {
                    return null;
                }
                byte[] valueBytes = new byte[valueLength];
                for (int i = 0; i < valueLength; i++) {
                    valueBytes[i] = undoneBuffer.readByte();
                }
                try {
                    value = new String(valueBytes, CHARSET_NAME);
                } catch (UnsupportedEncodingException e) {
                    return null;
                }
                break;
            }
            miscConfigMap.put(key, value);
        }
        
        return miscConfigMap;
    }
}
