/*
 * Runs Weibo single sign-on for one Activity and reports the result to an optional SSOListener.
 * The constructor builds the auth info and SsoHandler from the app key, redirect URL and scope.
 * authorize starts the flow with a new AuthListener, and the Activity must pass its
 * onActivityResult calls here so they reach ssoHandler. AuthListener shows a toast for each
 * outcome. It saves accessToken through WeiboTokenStore only when accessToken.a() is true. It then
 * calls onComplete in that case, and onFailed otherwise, on cancel or on exception.
 */
package com.garrofen.mocha.weiboopenapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.garrofen.mocha.weiboopenapi.auth.WeiboTokenStore;

public class WeiboSSO {
    private Activity activity;
    private com.sina.weibo.sdk.auth.a authInfo;
    private SsoHandler ssoHandler;
    /**
     * Null until AuthListener.onComplete assigns it, and replaced on every later onComplete.
     */
    private com.sina.weibo.sdk.auth.b accessToken;

    private SSOListener listener;

    public WeiboSSO(Activity activity, String appKey, String redirectUrl, String scope) {
        this.activity = activity;
        this.authInfo = new com.sina.weibo.sdk.auth.a(activity, appKey, redirectUrl, scope);
        ssoHandler = new SsoHandler(activity, authInfo);
    }

    public void authorize() {
        ssoHandler.a(new AuthListener());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (ssoHandler != null) {
            ssoHandler.a(requestCode, resultCode, data);
        }
    }

    /**
     * The listener is read only when an AuthListener callback runs, so it may be set before or
     * after authorize. Null means outcomes are shown only as toasts.
     */
    public void setListener(SSOListener listener) {
        this.listener = listener;
    }


    public interface SSOListener {
        void onComplete();
        void onFailed();
    }

    /**
     * An inner (non-static) class, so it reads activity and listener and writes accessToken of the
     * enclosing WeiboSSO.
     */
    class AuthListener implements WeiboAuthListener {

        @Override
        public void onComplete(Bundle values) {
            // 从 Bundle 中解析 Token
            accessToken = com.sina.weibo.sdk.auth.b.a(values);
            accessToken.f();

            // The token is saved and onComplete is called only in this branch. Every other path
            // below ends in onFailed.
            if (accessToken.a()) {

                WeiboTokenStore.save(activity, accessToken);
                Toast.makeText(activity, "微博授权成功", Toast.LENGTH_SHORT).show();

                if(listener != null){
                    listener.onComplete();
                }

            } else {
                // A non-empty "code" value from the bundle is appended to the failure toast on a
                // new line. An empty or missing value leaves the toast text as it is.
                String code = values.getString("code");
                String message = "微博授权失败";
                if (!TextUtils.isEmpty(code)) {
                    message = message + "\nObtained the code: " + code;
                }
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                if(listener != null){
                    listener.onFailed();
                }
            }
        }

        @Override
        public void onCancel() {
            // Cancel reports onFailed, the same as a rejected token, so the listener cannot tell
            // the two apart.
            Toast.makeText(activity, "取消微博授权", Toast.LENGTH_LONG).show();
            if(listener != null){
                listener.onFailed();
            }
        }

        @Override
        public void onWeiboException(WeiboException e) {
            // Also maps to onFailed. The exception message reaches the user only through this
            // toast.
            Toast.makeText(activity,
                    "Auth exception : " + e.getMessage(), Toast.LENGTH_LONG).show();
            if(listener != null){
                listener.onFailed();
            }
        }
    }
}
