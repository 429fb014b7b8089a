/*
 * Stand-in for the Weibo SDK open-API callback (com.sina.weibo.sdk.net.RequestListener).
 */
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

public interface RequestListener {
    void onComplete(String response);

    void onWeiboException(WeiboException e);
}
