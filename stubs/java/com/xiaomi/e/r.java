// Stand-in for the Mi Push SDK's connection settings (com.xiaomi.e.r, scrambled name): d() is the
// interval of the push connection's wake-up timer, in milliseconds.
package com.xiaomi.e;

public class r {
    private static final long PING_INTERVAL = 5 * 60 * 1000L;

    public static long d() {
        return PING_INTERVAL;
    }
}
