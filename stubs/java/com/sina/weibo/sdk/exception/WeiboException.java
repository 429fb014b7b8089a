/*
 * Stand-in for the Weibo SDK error (com.sina.weibo.sdk.exception.WeiboException).
 */
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
    public WeiboException(String message) {
        super(message);
    }
}
