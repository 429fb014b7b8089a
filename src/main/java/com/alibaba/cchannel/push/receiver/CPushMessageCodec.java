package com.alibaba.cchannel.push.receiver;

import java.nio.ByteBuffer;

public class CPushMessageCodec {

    public static final int NOTIFCATION = 0;
    public static final int MESSAGE     = 1;

    public static final int CHAR_SET_UTF8 = 0;
    public static final int CHAR_SET_GBK  = 1;

    public static final String UTF8 = "utf-8";
    public static final String GBK  = "gbk";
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

        public void setContextBody(byte[] obj) {
            this.contextBody = obj;
        }

        public void setMsgType(int msgType) {
            this.msgType = msgType;
        }

        public void setTitle(byte[] obj) {
            this.title = obj;
        }
    }

    private static void checkParam(int t, int m) {
        if (m != NOTIFCATION && m != MESSAGE) {
            throw new IllegalArgumentException("messageType only suppor two type now, please check it" + (m));
        } else {
            if (t != CHAR_SET_GBK && t != CHAR_SET_UTF8) {
                throw new IllegalArgumentException("messageType only suppor two charSet now, please check it" + (t));
            }
        }
    }

    /**
     * Decodes a push payload into a PushMessage.
     */
    public static PushMessage decodeMessage(byte[] bb) {
        // first byte: the high 4 bits hold the charSet, the low 4 bits the msgType
        PushMessage message = new PushMessage();
        ByteBuffer bb1 = ByteBuffer.wrap(bb);
        byte b1 = bb1.get();
        message.setCharSet(b1 >> 4);

        int m = (b1 & 0x0F);

        message.setMsgType(m);

        if (MESSAGE == m) {

            //title
            int b2 = bb1.get() & 0xFF;

            byte[] ba2 = new byte[b2 - 1];
            bb1.get(ba2);

            // body
            byte[] ba3 = new byte[bb1.capacity() - b2 - 2];
            bb1.get(ba3);

            message.setTitle(ba2);
            message.setContextBody(ba3);

        } else if (m == NOTIFCATION) {

            byte[] ba4 = new byte[bb1.capacity() - 1];
            bb1.get(ba4);
            message.setContextBody(ba4);

        }

        return message;

    }

    /**
     * Encodes a message with title and body.
     */
    public static byte[] encodeMessage(byte[] t, byte[] body, int charSet) {
        checkParam(charSet, MESSAGE);

        ByteBuffer baf = ByteBuffer.allocate(2 + t.length + body.length + 1);
        // first byte
        baf.put((byte) (charSet << 4 | MESSAGE));

        // second byte
        baf.put((byte) (1 + t.length));

        // title
        baf.put(t);
        // body
        baf.put(body);

        return baf.array();
    }

    /**
     * Encodes a notification body.
     */
    public static byte[] encodeNotication(byte[] body, int charSet) {
        checkParam(charSet, NOTIFCATION);
        ByteBuffer baf = ByteBuffer.allocate(1 + body.length);

        // first byte
        baf.put((byte) (charSet << 4 | NOTIFCATION));
        // body
        baf.put(body);
        return baf.array();
    }
}
