/*
 * Stand-in for the Alibaba (Baichuan) SDK's executor service; the app only looks it up.
 */
package com.alibaba.sdk.android.executor;

public interface ExecutorService {
}
