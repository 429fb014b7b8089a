/*
 * Stand-in for the Weibo SDK text object (com.sina.weibo.sdk.api.TextObject): g is the text.
 */
package com.sina.weibo.sdk.api;

public class TextObject {
    public String g;
}
