/*
 * Stand-in for the obfuscated event-loop library's connection (b.h): sends frames, takes the frame
 * decoder and the handler, and can be asked whether it is open and be closed.
 */
package b;

public abstract class h {

    /** Queues the bytes for sending. */
    public abstract void a(byte[] data);

    public abstract void a(j decoder);

    public abstract void a(n handler);

    /** Whether the connection is open. */
    public abstract boolean f();

    /** Closes the connection. */
    public abstract void g();
}
