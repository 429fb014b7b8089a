/*
 * Stand-in for the Alibaba (Baichuan) SDK's ConfigManager: the version sent with every HSF RPC
 * request.
 */
package com.alibaba.sdk.android;

public final class ConfigManager {

    public static final String HSF_SERVICE_VERSION = "1.0.0";
}
