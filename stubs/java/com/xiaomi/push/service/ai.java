// Stand-in for the Mi Push SDK's constants (com.xiaomi.push.service.ai, scrambled name): k is the
// action of the push connection's wake-up timer broadcast.
package com.xiaomi.push.service;

public class ai {
    public static final String k = "com.xiaomi.push.PING_TIMER";
}
