/*
 * Stand-in for the Weibo SDK multi-object share request under its scrambled name
 * (com.sina.weibo.sdk.api.share.g): a is the transaction id, c the message.
 */
package com.sina.weibo.sdk.api.share;

public class g {
    public String a;
    public com.sina.weibo.sdk.api.b c;
}
