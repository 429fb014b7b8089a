/*
 * Hands out the SecurityServiceProvider for a protocol version. All versions in use share the
 * default provider.
 */
package com.alibaba.cchannel.security.encryption;

public final class SecurityProviderManager {

    private static final SecurityProviderManager INSTANCE = new SecurityProviderManager();

    private final SecurityServiceProvider defaultProvider = new SecurityServiceProvider();

    public static SecurityProviderManager getInstance() {
        return INSTANCE;
    }

    public SecurityServiceProvider getDefaultProvider() {
        return defaultProvider;
    }

    public SecurityServiceProvider getProvider(byte version) {
        return defaultProvider;
    }
}
