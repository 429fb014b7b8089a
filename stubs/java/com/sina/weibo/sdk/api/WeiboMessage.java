/*
 * Stand-in for the Weibo SDK single-object message, scrambled as com.sina.weibo.sdk.api.a, a name
 * Java source cannot give a class beside the package com.sina.weibo.sdk.api.a: a is the image.
 */
package com.sina.weibo.sdk.api;

public class WeiboMessage {
    public ImageObject a;
}
