/*
 * Stand-in for the obfuscated event-loop library's error callback (b.b_2): receives what a task
 * posted to the loop threw.
 */
package b;

public interface b_2 {

    void a(Throwable e);
}
