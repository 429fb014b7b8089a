/*
 * Stand-in for the Weibo SDK utility under its scrambled name (com.sina.weibo.sdk.utils.j): a()
 * makes a unique identifier, a random UUID without dashes.
 */
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public final class j {
    private j() {
    }

    public static String a() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
