/*
 * Stand-in for the Weibo SDK factory under its scrambled name (com.sina.weibo.sdk.api.share.k).
 * The Weibo client is taken as not installed: registering and sending answer false, and the
 * client reports no support and API level 0.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class k {
    private k() {
    }

    public static IWeiboShareAPI a(Context context, String appKey) {
        return new Api();
    }

    private static final class Api implements IWeiboShareAPI {
        private static final String TAG = "WeiboShareAPI";

        @Override
        public boolean registerApp() {
            return false;
        }

        @Override
        public boolean isWeiboAppInstalled() {
            return false;
        }

        @Override
        public boolean isWeiboAppSupportAPI() {
            return false;
        }

        @Override
        public int getWeiboAppSupportAPI() {
            return 0;
        }

        @Override
        public boolean sendRequest(Activity activity, g request) {
            Log.w(TAG, "Weibo is not installed, request not sent");
            return false;
        }

        @Override
        public boolean sendRequest(Activity activity, e request) {
            Log.w(TAG, "Weibo is not installed, request not sent");
            return false;
        }
    }
}
