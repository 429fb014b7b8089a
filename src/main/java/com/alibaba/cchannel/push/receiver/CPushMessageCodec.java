/*
 * Packs push payloads into a compact byte layout and unpacks them. A header byte holds the
 * character-set code in its high nibble and the payload kind in its low nibble. A notification is
 * the header plus its body; a message adds a length byte and a title before the body. The encoders
 * validate with checkParam, and decodeMessage returns raw title and body bytes.
 */
package com.alibaba.cchannel.push.receiver;

import java.nio.ByteBuffer;

public class CPushMessageCodec {

    public static final int NOTIFCATION = 0;
    public static final int MESSAGE     = 1;

    public static final int CHAR_SET_UTF8 = 0;
    public static final int CHAR_SET_GBK  = 1;

    public static final String UTF8 = "utf-8";
    public static final String GBK  = "gbk";
    /**
     * Decoded payload holder. The title is set only for messages, so it stays null for
     * notifications.
     */
    public static class PushMessage {

        private int    charSet;
        private int    msgType;
        private byte[] title;
        private byte[] contextBody;

        public int getCharSet() {
            return charSet;
        }

        public byte[] getContextBody() {
            return contextBody;
        }

        public int getMsgType() {
            return msgType;
        }

        public byte[] getTitle() {
            return title;
        }

        public void setCharSet(int charSet) {
            this.charSet = charSet;
        }

        public void setContextBody(byte[] contextBody) {
            this.contextBody = contextBody;
        }

        public void setMsgType(int msgType) {
            this.msgType = msgType;
        }

        public void setTitle(byte[] title) {
            this.title = title;
        }
    }

    /**
     * The kind is checked before the character set, so a bad kind is reported even when the
     * character set is also bad.
     */
    private static void checkParam(int charSet, int msgType) {
        if (msgType != NOTIFCATION && msgType != MESSAGE) {
            throw new IllegalArgumentException("messageType only suppor two type now, please check it" + (msgType));
        } else {
            if (charSet != CHAR_SET_GBK && charSet != CHAR_SET_UTF8) {
                throw new IllegalArgumentException("messageType only suppor two charSet now, please check it" + (charSet));
            }
        }
    }

    /**
     * Decodes a push payload into a PushMessage.
     */
    public static PushMessage decodeMessage(byte[] payload) {
        // first byte: the high 4 bits hold the charSet, the low 4 bits the msgType
        PushMessage message = new PushMessage();
        ByteBuffer buffer = ByteBuffer.wrap(payload);
        byte header = buffer.get();
        message.setCharSet(header >> 4);

        // Masking keeps only the low nibble, so a header of 0x11 gives charSet 1 and kind 1.
        int msgType = (header & 0x0F);

        message.setMsgType(msgType);

        if (MESSAGE == msgType) {

            //title
            int lengthByte = buffer.get() & 0xFF;

            // The length byte counts itself plus the title and is read unsigned, so a value of 4
            // means a 3-byte title.
            byte[] title = new byte[lengthByte - 1];
            buffer.get(title);

            // body
            byte[] body = new byte[buffer.capacity() - lengthByte - 2];
            // The body length subtracts the length byte's value and two more bytes: the header and
            // the trailing pad byte that encodeMessage reserves. With a 3-byte title and a 5-byte
            // body the payload is 11 bytes, and 11 - 4 - 2 = 5.
            buffer.get(body);

            message.setTitle(title);
            message.setContextBody(body);

        } else if (msgType == NOTIFCATION) {

            byte[] body = new byte[buffer.capacity() - 1];
            buffer.get(body);
            message.setContextBody(body);

        }

        // Any other kind code sets only charSet and msgType and leaves both byte arrays null.
        return message;

    }

    /**
     * Encodes a message with title and body.
     */
    public static byte[] encodeMessage(byte[] title, byte[] body, int charSet) {
        checkParam(charSet, MESSAGE);

        // The extra byte at the end is never written, so the array ends with a zero pad byte that
        // decodeMessage subtracts.
        ByteBuffer baf = ByteBuffer.allocate(2 + title.length + body.length + 1);
        // first byte
        baf.put((byte) (charSet << 4 | MESSAGE));

        // second byte
        baf.put((byte) (1 + title.length));

        // title
        baf.put(title);
        // body
        baf.put(body);

        return baf.array();
    }

    /**
     * Encodes a notification body.
     */
    public static byte[] encodeNotication(byte[] body, int charSet) {
        checkParam(charSet, NOTIFCATION);
        // There is no length field, because decode takes every byte after the header as the body.
        ByteBuffer baf = ByteBuffer.allocate(1 + body.length);

        // first byte
        baf.put((byte) (charSet << 4 | NOTIFCATION));
        // body
        baf.put(body);
        return baf.array();
    }
}
