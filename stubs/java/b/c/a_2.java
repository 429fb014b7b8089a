/*
 * Stand-in for the obfuscated event-loop library's decode failure (b.c.a_2), thrown by a frame
 * decoder that meets bytes it cannot cut into frames.
 */
package b.c;

public class a_2 extends Exception {

    public a_2(String message) {
        super(message);
    }
}
