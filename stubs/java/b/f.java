/*
 * Stand-in for the obfuscated event-loop library's task (b.f) that installs the loop's error
 * callback when the loop runs it.
 */
package b;

public final class f implements Runnable {

    private final e loop;
    private final b_2 errorHandler;

    public f(e loop, b_2 errorHandler) {
        this.loop = loop;
        this.errorHandler = errorHandler;
    }

    @Override
    public void run() {
        loop.errorHandler = errorHandler;
    }
}
