/*
 * Stand-in for the Weibo SDK share handle (com.sina.weibo.sdk.api.share.IWeiboShareAPI), made by k.a.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;

public interface IWeiboShareAPI {
    boolean registerApp();

    boolean isWeiboAppInstalled();

    boolean isWeiboAppSupportAPI();

    int getWeiboAppSupportAPI();

    boolean sendRequest(Activity activity, g request);

    boolean sendRequest(Activity activity, e request);
}
