/*
 * Stand-in for the obfuscated event-loop library's TCP connection (b.l) over a nonblocking
 * SocketChannel. The loop that owns it does the reading, the decoding into frames and the writing
 * of queued bytes.
 */
package b;

import java.io.EOFException;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class l extends h {

    final e loop;
    final SocketChannel channel;
    final InetSocketAddress address;
    private final Queue<ByteBuffer> pending = new ConcurrentLinkedQueue<>();
    private ByteBuffer readBuffer = ByteBuffer.allocate(8192);
    volatile j decoder;
    volatile n handler;
    SelectionKey key;

    public l(e loop, SocketChannel channel, InetSocketAddress address) {
        this.loop = loop;
        this.channel = channel;
        this.address = address;
    }

    @Override
    public void a(byte[] data) {
        pending.add(ByteBuffer.wrap(data));
        loop.a(new Runnable() {
            @Override
            public void run() {
                if (key != null && key.isValid() && channel.isConnected()) {
                    key.interestOps(key.interestOps() | SelectionKey.OP_WRITE);
                }
            }
        });
    }

    @Override
    public void a(j decoder) {
        this.decoder = decoder;
    }

    @Override
    public void a(n handler) {
        this.handler = handler;
    }

    @Override
    public boolean f() {
        return channel.isOpen();
    }

    @Override
    public void g() {
        if (key != null) {
            key.cancel();
        }
        try {
            channel.close();
        } catch (IOException ignored) {
        }
    }

    /** Finishes the TCP handshake; afterwards the connection reads, and writes what is queued. */
    void finishConnect() throws IOException {
        channel.finishConnect();
        key.interestOps(SelectionKey.OP_READ | (pending.isEmpty() ? 0 : SelectionKey.OP_WRITE));
        if (handler != null) {
            handler.a();
        }
    }

    void read() throws IOException, b.c.a_2 {
        if (!readBuffer.hasRemaining()) {
            ByteBuffer grown = ByteBuffer.allocate(readBuffer.capacity() * 2);
            readBuffer.flip();
            grown.put(readBuffer);
            readBuffer = grown;
        }
        int count = channel.read(readBuffer);
        if (count < 0) {
            throw new EOFException();
        }
        readBuffer.flip();
        try {
            byte[] frame;
            while (decoder != null && (frame = decoder.a(readBuffer)) != null) {
                if (handler != null) {
                    handler.a(frame);
                }
            }
        } finally {
            readBuffer.compact();
        }
    }

    void write() throws IOException {
        ByteBuffer buffer;
        while ((buffer = pending.peek()) != null) {
            channel.write(buffer);
            if (buffer.hasRemaining()) {
                return;
            }
            pending.poll();
        }
        key.interestOps(key.interestOps() & ~SelectionKey.OP_WRITE);
    }
}
