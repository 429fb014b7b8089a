/*
 * Stand-in for the older Weibo SDK multi-object message under its scrambled name
 * (com.sina.weibo.sdk.api.h): a is the text, b the image, c the web page.
 */
package com.sina.weibo.sdk.api;

public class h {
    public TextObject a;
    public ImageObject b;
    public WebpageObject c;
}
