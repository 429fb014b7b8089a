/*
 * Stand-in for the Alibaba (Baichuan) SDK's access controller; the app only looks it up.
 */
package com.alibaba.sdk.android.security;

public interface AccessController {
}
