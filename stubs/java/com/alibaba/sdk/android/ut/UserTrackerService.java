/*
 * Stand-in for the Alibaba (Baichuan) SDK's user tracker service; the app only looks it up.
 */
package com.alibaba.sdk.android.ut;

public interface UserTrackerService {
}
