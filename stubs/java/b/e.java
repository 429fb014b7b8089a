/*
 * Stand-in for the obfuscated event-loop library's selector loop (b.e). Tasks posted with
 * a(Runnable) run on the thread that calls a(); each a() call runs the queued tasks, waits for
 * socket events and serves them: finishing connects, reading and decoding frames, and writing
 * queued bytes. a_2 registers a connection with the loop, b_2 closes the loop and its connections.
 */
package b;

import java.io.EOFException;
import java.io.IOException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class e {

    public final Selector a;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    volatile b.b_2 errorHandler;

    public e() throws IOException {
        this.a = Selector.open();
    }

    /** Posts a task to run on the loop thread. */
    public void a(Runnable task) {
        tasks.add(task);
        a.wakeup();
    }

    /** One pass of the loop. */
    public void a() throws IOException {
        runTasks();
        if (!a.isOpen()) {
            return;
        }
        a.select();
        runTasks();
        if (!a.isOpen()) {
            return;
        }
        Iterator<SelectionKey> keys = a.selectedKeys().iterator();
        while (keys.hasNext()) {
            SelectionKey key = keys.next();
            keys.remove();
            l connection = (l) key.attachment();
            try {
                if (key.isValid() && key.isConnectable()) {
                    connection.finishConnect();
                }
                if (key.isValid() && key.isReadable()) {
                    connection.read();
                }
                if (key.isValid() && key.isWritable()) {
                    connection.write();
                }
            } catch (EOFException closed) {
                connection.g();
                if (connection.handler != null) {
                    connection.handler.b();
                }
            } catch (Exception failure) {
                connection.g();
                if (connection.handler != null) {
                    connection.handler.a(failure);
                }
            }
        }
    }

    private void runTasks() {
        Runnable task;
        while ((task = tasks.poll()) != null) {
            try {
                task.run();
            } catch (Throwable t) {
                if (errorHandler == null) {
                    throw t;
                }
                errorHandler.a(t);
            }
        }
    }

    /** Registers a connection with the loop. */
    public final class a_2 implements Runnable {

        private final l connection;

        public a_2(l connection, byte unused) {
            this.connection = connection;
        }

        @Override
        public void run() {
            try {
                int ops = connection.channel.isConnected() ? SelectionKey.OP_READ : SelectionKey.OP_CONNECT;
                connection.key = connection.channel.register(a, ops, connection);
                if (ops == SelectionKey.OP_READ && connection.handler != null) {
                    connection.handler.a();
                }
            } catch (IOException ioe) {
                throw new IllegalStateException(ioe);
            }
        }
    }

    /** Closes every connection of the loop, then the loop itself. */
    public final class b_2 implements Runnable {

        public b_2(byte unused) {
        }

        @Override
        public void run() {
            for (SelectionKey key : a.keys()) {
                ((l) key.attachment()).g();
            }
            try {
                a.close();
            } catch (IOException ignored) {
            }
        }
    }
}
