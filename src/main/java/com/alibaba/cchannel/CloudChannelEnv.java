/*
 * Deployment environments, each mapped to a picture suffix and a security-box code; TEST and
 * SANDBOX share code 1, while ONLINE and PRE both get an empty suffix.
 */
package com.alibaba.cchannel;

public enum CloudChannelEnv {
    TEST, ONLINE, PRE, SANDBOX;

    public final String getPictureSuffix() {
        if (equals(TEST))
            return "test";
        if (equals(SANDBOX))
            return "sandbox";
        if (equals(ONLINE))
            return "";
        if (equals(PRE))
            return "";
        throw new IllegalStateException("never to hare on getPictureSuffix!");
    }

    public final int getSecurityBoxEnv() {
        if ((equals(TEST)) || (equals(SANDBOX)))
            return 1;
        if (equals(ONLINE))
            return 0;
        if (equals(PRE))
            return 2;
        throw new IllegalStateException("never to hare on getSecurityBoxEnv!");
    }

    /**
     * Lower-case name, e.g. TEST gives "test"; init stores this string under ENV.
     */
    @Override
    public final String toString() {
        return name().toLowerCase();
    }
}
