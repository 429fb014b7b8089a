/*
 * Stand-in for the Alibaba (Baichuan) SDK's global item service; the app only looks it up.
 */
package com.alibaba.sdk.android.globaltrade;

public interface GlobalItemService {
}
