/*
 * Robolectric tests of the socket layer. They cover PacketDecoder cutting whole frames out of a
 * ByteBuffer and PacketHandler turning frame bytes into ChannelListener calls. They also check
 * that SocketConnection keeps a single reader thread when connect is called twice.
 */
package com.alibaba.cpush.client.socket;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alibaba.cchannel.net.ServerAddress;

import com.alibaba.cpush.client.ChannelListener;
import com.alibaba.cpush.codec.PongMessage;
import com.alibaba.cpush.codec.frame.FrameCodec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PacketPipelineTest {

    @Test
    public void decoderWaitsForAWholeFrameAndCutsItOff() throws Exception {
        PacketDecoder decoder = new PacketDecoder();
        // type 7 with data, remain length 3, body 1 2 3, then a one-byte ping
        ByteBuffer in = ByteBuffer.wrap(new byte[]{0x3B, 3, 1, 2, 3, 0x2A});
        // With the limit at 4, only two of the three body bytes are readable, so a() returns null
        // and leaves the position at 0.
        in.limit(4);
        assertNull(decoder.a(in));
        assertEquals(0, in.position());

        // Once all six bytes are readable, each call cuts off one frame and advances the position.
        // An emptied buffer then gives null.
        in.limit(6);
        assertArrayEquals(new byte[]{0x3B, 3, 1, 2, 3}, decoder.a(in));
        assertArrayEquals(new byte[]{0x2A}, decoder.a(in));
        assertNull(decoder.a(in));
    }

    @Test
    public void handlerDispatchesDecodedPacketsAndRejectsUnknownTypes() {
        final List<String> calls = new ArrayList<>();
        // The proxy takes the listener's place and records each call as the method name plus the
        // class of its first argument.
        ChannelListener listener = (ChannelListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ChannelListener.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        calls.add(method.getName() + ":" + (args == null ? "" : args[0].getClass().getSimpleName()));
                        return null;
                    }
                });
        SocketConnection connection = new SocketConnection(listener);
        PacketHandler handler = new PacketHandler(connection);

        handler.a(FrameCodec.encodeHeader(new PongMessage(), 0));
        // A single byte holding type 31 and no flags, a type the handler reports as an invalid
        // packet.
        handler.a(new byte[]{(byte) (31 << 3)});

        assertEquals("onPushReceived:PongMessage", calls.get(0));
        assertEquals("onInvalidPacket:InvalidDataPacket", calls.get(1));
    }

    @Test
    public void aSecondConnectLeavesTheOpenLoopToItsOneReader() throws Exception {
        // Port 0 makes the system choose a free port on the loopback address.
        try (ServerSocket server = new ServerSocket(0, 2, InetAddress.getLoopbackAddress())) {
            SocketConnection connection = new SocketConnection(null, new ServerAddress("127.0.0.1", server.getLocalPort()));
            connection.connect();
            Thread reader = connection.readerThread;
            connection.connect();
            // The second connect keeps the thread started by the first, and that thread is still
            // running.
            assertSame(reader, connection.readerThread);
            assertTrue(reader.isAlive());
            connection.disconnect();
            // The join gives the reader up to two seconds to end after disconnect, and does not
            // fail if it is still running.
            reader.join(2000);
        }
    }
}
