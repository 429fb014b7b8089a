/*
 * Growable byte buffer the codec reads and writes frames with. The readable bytes are those between
 * the position and the limit of the backing ByteBuffer; writes append at the limit and grow the
 * buffer when needed. A buffer made from a ByteBuffer reads through it, so reads move that
 * ByteBuffer's position. Multi-byte values are big-endian.
 */
package com.alibaba.cpush.codec.support;

import java.nio.ByteBuffer;

public final class PacketBuffer {

    private ByteBuffer buffer;
    private int        markedIndex;

    public PacketBuffer(ByteBuffer buffer) {
        this.buffer = buffer;
        this.markedIndex = buffer.position();
    }

    public PacketBuffer(byte[] data) {
        this(ByteBuffer.wrap(data == null ? new byte[0] : data));
    }

    public static PacketBuffer allocate(int capacity) {
        ByteBuffer buffer = ByteBuffer.allocate(capacity);
        buffer.limit(0);
        return new PacketBuffer(buffer);
    }

    /************************************** 写 *******************************************/

    public PacketBuffer writeByte(int value) {
        ensureWritable(1);
        int limit = buffer.limit();
        buffer.limit(limit + 1);
        buffer.put(limit, (byte) value);
        return this;
    }

    public PacketBuffer writeShort(int value) {
        writeByte(value >> 8);
        return writeByte(value);
    }

    public PacketBuffer writeInt(int value) {
        writeShort(value >> 16);
        return writeShort(value);
    }

    public PacketBuffer writeBytes(byte[] src) {
        if (src == null || src.length == 0) {
            return this;
        }
        ensureWritable(src.length);
        int limit = buffer.limit();
        buffer.limit(limit + src.length);
        ByteBuffer target = buffer.duplicate();
        target.position(limit);
        target.put(src);
        return this;
    }

    public PacketBuffer put(byte[] src) {
        return writeBytes(src);
    }

    private void ensureWritable(int length) {
        int needed = buffer.limit() + length;
        if (needed <= buffer.capacity()) {
            return;
        }
        ByteBuffer grown = ByteBuffer.allocate(Math.max(needed, buffer.capacity() * 2));
        int position = buffer.position();
        int limit = buffer.limit();
        ByteBuffer source = buffer.duplicate();
        source.clear().limit(limit);
        grown.put(source);
        grown.limit(limit);
        grown.position(position);
        this.buffer = grown;
    }

    /************************************** 读 *******************************************/

    public byte readByte() {
        return buffer.get();
    }

    public short readShort() {
        return buffer.getShort();
    }

    public int readInt() {
        return buffer.getInt();
    }

    public PacketBuffer readBytes(byte[] dst) {
        buffer.get(dst);
        return this;
    }

    public int readableBytes() {
        return buffer.remaining();
    }

    public int remaining() {
        return buffer.remaining();
    }

    public boolean hasRemaining() {
        return buffer.hasRemaining();
    }

    public boolean isReadable() {
        return buffer.hasRemaining();
    }

    /**
     * Makes every byte written so far readable again from the first one.
     */
    public PacketBuffer flip() {
        buffer.position(0);
        return this;
    }

    public void markReaderIndex() {
        this.markedIndex = buffer.position();
    }

    public void resetReaderIndex() {
        buffer.position(this.markedIndex);
    }

    /**
     * Drops the bytes already read, so the unread ones start at index 0.
     */
    public void discardReadBytes() {
        buffer.compact();
        buffer.flip();
        this.markedIndex = 0;
    }

    /**
     * Copies the readable bytes without consuming them.
     */
    public byte[] toByteArray() {
        byte[] bytes = new byte[buffer.remaining()];
        buffer.duplicate().get(bytes);
        return bytes;
    }
}
