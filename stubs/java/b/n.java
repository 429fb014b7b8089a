/*
 * Stand-in for the obfuscated event-loop library's connection handler (b.n). The loop calls a()
 * once the connection is established, a(byte[]) for each decoded frame, b() when the peer closed
 * the connection and a(Exception) when connecting, reading or writing failed.
 */
package b;

public abstract class n {

    public abstract void a();

    public abstract void a(Exception e);

    public abstract void b();

    public abstract void a(byte[] frame);
}
