/*
 * Stand-in for the obfuscated event-loop library's frame decoder (b.j): cuts one whole frame off the
 * front of the received bytes, or returns null (position unchanged) until more bytes arrive.
 */
package b;

import java.nio.ByteBuffer;

public interface j {

    byte[] a(ByteBuffer in) throws b.c.a_2;
}
