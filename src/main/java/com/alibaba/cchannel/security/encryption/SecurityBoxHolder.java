/*
 * Process-wide holder of the SecurityBox, set once the channel or its service starts.
 */
package com.alibaba.cchannel.security.encryption;

public final class SecurityBoxHolder {

    private static volatile SecurityBox securityBox;

    public static void init(SecurityBox box) {
        securityBox = box;
    }

    public static SecurityBox getSecurityBox() {
        if (securityBox == null) {
            throw new IllegalStateException("SecurityBox not initialized");
        }
        return securityBox;
    }
}
