/*
 * Keeps one nonblocking TCP link to the first configured server and sends and receives framed push
 * packets over it. connect opens the channel, hands it to the event loop, gives the connection a
 * PacketDecoder and the PacketHandler, and then starts ReadLoop on its own thread when none runs.
 * send encrypts and frames outgoing packets. The connected flag and clientId are shared with
 * PacketHandler, which sets the flag from incoming acks and reads clientId for symmetric
 * decryption.
 */
package com.alibaba.cpush.client.socket;

import b.f;
import b.h;
import b.l;
import b.n;

import com.alibaba.cchannel.net.ServerAddress;
import com.alibaba.cchannel.security.encryption.EncryptType;
import com.alibaba.cpush.client.ChannelException;
import com.alibaba.cpush.client.ChannelListener;
import com.alibaba.cpush.codec.Message2;
import com.alibaba.cpush.codec.ConnectMessage;
import com.alibaba.cpush.codec.Packet;
import com.alibaba.cpush.codec.frame.FrameCodec;
import com.alibaba.cpush.codec.support.PacketBuffer;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.channels.SocketChannel;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SocketConnection {

    /**
     * 对称解密所用的密钥，取自 ConnectMessage
     */
    String clientId;
    /**
     * 读取事件循环操作所在的线程
     */
    Thread readerThread;

    /**
     * Built lazily by connect and reused while eventLoop.a is open; ReadLoop keeps calling it and
     * disconnect posts to it.
     */
    b.e eventLoop = null;

    private h connection = null;

    /**
     * Set true by PacketHandler on a ConnectAckMessage, a ReconnectAck or its a() callback, and
     * cleared by disconnect and by connection errors.
     */
    AtomicBoolean connected = new AtomicBoolean(false);

    ChannelListener listener;

    /**
     * Created once in the constructor, so every connection made by connect shares this handler.
     */
    private n messageHandler;

    /**
     * Only servers[0] is ever used; an empty or null array makes connect report the resulting
     * exception through onError.
     */
    private ServerAddress[] servers;

    public SocketConnection(ChannelListener listener, ServerAddress... hosts) {

        this.messageHandler = new PacketHandler(this);

        this.servers = hosts;
        this.listener = listener;
    }

    /************************************** 消息操作 *******************************************/

    public final void connect() throws ChannelException {
        if (listener != null) {
            listener.onConnected();
        }

        if (this.connection != null && this.connection.f()) {
            connection.g();
        }

        SocketChannel channel = null;
        try {
            // A new loop is built only when none exists or eventLoop.a has closed, so repeated
            // connects share one loop and its ErrorHandler.
            if (eventLoop == null || !eventLoop.a.isOpen()) {
                eventLoop = new b.e();
                eventLoop.a(new f(eventLoop, new ErrorHandler(
                        this)));
            }
            ServerAddress server = servers[0];
            // 以非阻塞方式打开套接字并注册到事件循环
            InetAddress inetAddress = InetAddress.getByName(server.host);
            channel = SocketChannel.open();
            channel.configureBlocking(false);
            InetSocketAddress address = new InetSocketAddress(inetAddress,
                    server.port);
            // In nonblocking mode this may return before the handshake completes, and its boolean
            // result is ignored, so completion is not awaited here.
            channel.connect(address);
            channel.configureBlocking(false);
            l newConnection = new l(eventLoop, channel, address);
            eventLoop.a(eventLoop.new a_2(newConnection, (byte) 0));

            this.connection = newConnection;
        } catch (Throwable e) {
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                }
            }

            if (listener != null) {
                if (e instanceof ConnectException
                        || e instanceof SocketException) {
                    listener.onTimeout();
                } else {
                    listener.onError(new Exception(e));
                }
            }
            // Returning here leaves this.connection at its previous value and starts no reader
            // thread.
            return;
        }

        // The decoder and handler are attached only after a successful open, and the reader thread
        // starts last, so the connection has both before ReadLoop runs. A reader that is still
        // running keeps serving the shared loop, so a second one is not started beside it.
        this.connection.a(new PacketDecoder());
        this.connection.a(this.messageHandler);
        if (this.readerThread == null || !this.readerThread.isAlive()) {
            this.readerThread = new Thread(new ReadLoop(this),
                    "CloudChannelSocket-Thread");
            this.readerThread.setPriority(Thread.NORM_PRIORITY);
            this.readerThread.start();
        }

    }

    /**
     * Frames a packet as a fixed header plus body and writes it to the current connection; with no
     * connection the packet is dropped.
     */
    public final void send(Packet message) throws ChannelException {
        // The seed key is stored even when no connection exists, and PacketHandler later uses it
        // to unpack symmetric replies.
        if (message instanceof ConnectMessage) {
            this.clientId = ((ConnectMessage) message).seedKey;
        }

        // Reads the field once into a local, so a concurrent connect cannot switch the target
        // during the send.
        h connection = this.connection;
        String clientId = this.clientId;

        if (connection != null) {
            byte[] frame = null;

            byte[] payload = message.encode();
            if (payload != null) {
                EncryptType encryptType = message.encryptType();
                if (encryptType == EncryptType.asymmetrical) {
                    frame = FrameCodec.encryptRsa(payload);
                } else if (encryptType == EncryptType.symmetrical) {
                    frame = FrameCodec.encryptPayload2(payload);
                } else {
                    frame = payload;
                }
                // remainLength counts the bytes after encryption: if a 40-byte payload encrypts to
                // 48 bytes, the header encodes 48 and the buffer holds 48 plus the header length.
                int remainLength = frame.length;
                byte[] fixedHeader = FrameCodec
                        .encodeHeader((Message2) message, remainLength);
                PacketBuffer byteBuf = PacketBuffer
                        .allocate(remainLength + fixedHeader.length);
                byteBuf.put(fixedHeader).put(frame);
                frame = byteBuf.toByteArray();
            } else {
                // A packet whose encode returns null is sent as a bare header with a remain length
                // of 0.
                byte[] fixedHeader = FrameCodec.encodeHeader((Message2) message, 0);
                frame = fixedHeader;
            }
            connection.a(frame);
        }

    }

    public final boolean isConnected() {
        return this.connected.get();
    }

    /**
     * Clears the flag first, so isConnected is false at once, then posts a b_2 only while
     * eventLoop.a is open; the connection field and the reader thread are left as they are.
     */
    public final void disconnect() {
        this.connected.set(false);
        if (this.eventLoop != null && this.eventLoop.a.isOpen()) {
            b.e eventLoop = this.eventLoop;
            if (eventLoop.a.isOpen()) {
                eventLoop.a(eventLoop.new b_2((byte) 0));
            }
        }
    }

}
