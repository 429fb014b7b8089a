/*
 * Stand-in for the Tencent IM SDK message priority (com.tencent.TIMMessagePriority).
 */
package com.tencent;

public enum TIMMessagePriority {
    High,
    Low
}
