/*
 * Stand-in for the Weibo SDK multi-object message under its scrambled name
 * (com.sina.weibo.sdk.api.b): b is the image, c_4 the web page.
 */
package com.sina.weibo.sdk.api;

public class b {
    public ImageObject b;
    public WebpageObject c_4;
}
