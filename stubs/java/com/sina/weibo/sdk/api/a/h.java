/*
 * Stand-in for the older Weibo SDK multi-object share request under its scrambled name
 * (com.sina.weibo.sdk.api.a.h): a is the transaction id, b the message.
 */
package com.sina.weibo.sdk.api.a;

public class h {
    public String a;
    public com.sina.weibo.sdk.api.h b;
}
