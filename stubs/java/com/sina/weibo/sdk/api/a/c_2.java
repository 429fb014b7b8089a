/*
 * Stand-in for the older Weibo SDK share reply under its scrambled name
 * (com.sina.weibo.sdk.api.a.c_2): b is the status (0 sent, 1 cancelled, 2 failed), c the error
 * message.
 */
package com.sina.weibo.sdk.api.a;

public class c_2 {
    public int b;
    public String c;
}
