/*
 * Tests of the push codec in both directions. They cover the fixed header with its varlong length,
 * the ConnectAckMessage body, and a pass-through message with a long multibyte title. They also
 * check how StringVarLongCodec treats truncated input.
 */
package com.alibaba.cpush.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.cchannel.push.receiver.CPushMessageCodec;
import com.alibaba.cpush.codec.frame.FrameCodec;
import com.alibaba.cpush.codec.support.PacketBuffer;
import com.alibaba.cpush.codec.support.StringVarLongCodec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CodecTest {

    @Test
    public void headerCarriesTypeFlagsAndVarLongLengthThroughAFrame() throws Exception {
        byte[] header = FrameCodec.encodeHeader(new Request(), 300);
        // type 17 << 3 | hasData | qos 1 = 0x8B, then 300 as the varlong 0xAC 0x02
        assertArrayEquals(new byte[]{(byte) 0x8B, (byte) 0xAC, 0x02}, header);

        // The frame holds the three header bytes and one body byte. Parsing the header reads only
        // those three, leaving the 9 as the next byte. The length 300 is taken as given even
        // though only one byte follows.
        PacketBuffer frame = PacketBuffer.allocate(4).put(header).put(new byte[]{9});
        FixedHeader parsed = new FixedHeader(frame);
        assertEquals(17, parsed.messageType);
        assertTrue(parsed.hasData);
        assertEquals(1, parsed.qosLevel);
        assertFalse(parsed.compress);
        assertEquals(300, parsed.remainLength);
        assertEquals(9, frame.readByte());

        // a body-less ping is one byte and parses back without data
        byte[] ping = FrameCodec.encodeHeader(new PingMessage(), 0);
        assertEquals(1, ping.length);
        FixedHeader pingHeader = new FixedHeader(new PacketBuffer(ping));
        assertEquals(5, pingHeader.messageType);
        assertFalse(pingHeader.hasData);
    }

    @Test
    public void connectAckBodyDecodesToTheEncodedFields() throws Exception {
        ConnectAckMessage sent = new ConnectAckMessage();
        sent.sequenceID = 1000;
        // The non-ASCII character checks that strings survive the round trip as UTF-8.
        sent.connectionToken = "token-\u4e2d";
        // A null field is encoded so that it decodes as an empty string.
        sent.suggestionIPs = null;
        sent.keepAliveInterval = 300;
        sent.latestSDKPath = "sdk";
        sent.platformId = 4;

        // The received message starts from a fresh FixedHeader, so decode reads only the body
        // bytes that encode produced.
        ConnectAckMessage received = new ConnectAckMessage(new FixedHeader(2));
        received.decode(new PacketBuffer(sent.encode()));

        assertEquals(1000, received.sequenceID);
        // statusCode was never set on the sent message, yet it decodes as success.
        assertEquals(StatusCode.success, received.statusCode);
        assertEquals("token-\u4e2d", received.connectionToken);
        assertEquals("", received.suggestionIPs);
        assertEquals(300, received.keepAliveInterval);
        assertEquals("sdk", received.latestSDKPath);
        assertEquals(4, received.platformId);
    }

    @Test
    public void passThroughMessageWithALongTitleDecodesToItsTitleAndBody() throws Exception {
        // 50 Chinese characters: a title of 150 bytes
        String title = new String(new char[50]).replace('\0', '\u65b0');
        byte[] encoded = CPushMessageCodec.encodeMessage(title.getBytes("utf-8"), "body".getBytes("utf-8"),
                CPushMessageCodec.CHAR_SET_UTF8);
        CPushMessageCodec.PushMessage decoded = CPushMessageCodec.decodeMessage(encoded);
        assertEquals(title, new String(decoded.getTitle(), "utf-8"));
        assertEquals("body", new String(decoded.getContextBody(), "utf-8"));
    }

    @Test
    public void truncatedStringIsLeftUnreadAndTruncatedVarLongGivesMinusOne() {
        byte[] full = StringVarLongCodec.encodeString("abc");
        // Only the first three bytes of the longer encoding are given. readString returns null and
        // consumes none of them.
        PacketBuffer partial = new PacketBuffer(new byte[]{full[0], full[1], full[2]});
        assertNull(StringVarLongCodec.readString(partial));
        assertEquals(3, partial.readableBytes());

        // 0x80 has the continuation bit set, but no byte follows it.
        assertEquals(-1, StringVarLongCodec.readVarLong(new PacketBuffer(new byte[]{(byte) 0x80})));
    }
}
