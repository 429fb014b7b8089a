/*
 * Stand-in for the Alibaba (Baichuan) SDK's global item service implementation.
 */
package com.alibaba.sdk.android.globaltrade.item;

import com.alibaba.sdk.android.globaltrade.GlobalItemService;

public class GlobalItemServiceImpl implements GlobalItemService {
}
