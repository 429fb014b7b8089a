/*
 * Stand-in for the Alibaba (Baichuan) SDK's Environment. The order matches the per-environment URL
 * tables of the trade plugin (test, online, pre-release, sandbox).
 */
package com.alibaba.sdk.android;

public enum Environment {
    TEST, ONLINE, PRE, SANDBOX
}
