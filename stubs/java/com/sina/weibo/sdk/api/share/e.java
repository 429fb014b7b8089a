/*
 * Stand-in for the Weibo SDK single-object share request under its scrambled name
 * (com.sina.weibo.sdk.api.share.e): a is the transaction id, c the message.
 */
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMessage;

public class e {
    public String a;
    public WeiboMessage c;
}
