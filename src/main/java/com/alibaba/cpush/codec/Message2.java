/*
 * Base for every message: it holds the fixed header and the sequence ID and gives subclasses
 * setters for header flags. Its default encoding is empty and its default encryption is
 * symmetrical, and body-less messages such as ping and pong keep both.
 */
package com.alibaba.cpush.codec;

import com.alibaba.cchannel.security.encryption.EncryptType;
import com.alibaba.cchannel.security.encryption.InvalidDataPacket;
import com.alibaba.cpush.codec.support.PacketBuffer;

public abstract class Message2 implements Packet {

    /**
     * Most subclasses write this as their first body field; it stays 0 unless set or decoded.
     */
    public int               sequenceID = 0;
    protected FixedHeader header;

    public Message2(int messageType) {
        this(new FixedHeader(messageType));
    }

    public Message2(FixedHeader header) {
        this.header = header;
    }

    /**
     * Returns null, meaning no body, for subclasses that do not override it.
     */
    @Override
    public byte[] encode() {
        return null;
    }

    @Override
    public void decode(PacketBuffer buffer) throws InvalidDataPacket {
    }

    @Override
    public EncryptType encryptType() {
        return EncryptType.symmetrical;
    }

    public final void enableCompress() {
        this.header.compress = true;
    }

    public final void disableData() {
        this.header.hasData = false;
    }

    public final FixedHeader getHeader() {
        return header;
    }

    public String toString() {
        return this.getClass().getSimpleName() + "{" + this.header + ", sequenceID=" + sequenceID + "}";
    }
}
