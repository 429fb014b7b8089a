/*
 * Stand-in for the Alibaba (Baichuan) SDK's TraceHelper: the ttid put on web URLs.
 */
package com.alibaba.sdk.android.util;

public final class TraceHelper {

    public static volatile String webTTID;
}
