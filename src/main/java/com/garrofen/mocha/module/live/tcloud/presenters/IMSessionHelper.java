/*
 * Wraps the live login state in IM-style callbacks: login succeeds only when a userSig is held,
 * and logout clears the live identity before reporting success.
 */
package com.garrofen.mocha.module.live.tcloud.presenters;

import android.content.Context;

import com.tencent.TIMCallBack;

/**
 * 直播IM会话: 离开直播间时登出, 清掉直播身份
 */
public class IMSessionHelper {
    private final Context mContext;

    public IMSessionHelper(Context context) {
        mContext = context;
    }

    /**
     * 用取到的凭证登录; 没有凭证时失败
     */
    public void login(TIMCallBack callBack) {
        // callBack must be non-null here; logout accepts null.
        if (LiveLoginPresenter.isLogin()) {
            callBack.onSuccess();
        } else {
            callBack.onError(-1, "no user sig");
        }
    }

    public void logout(TIMCallBack callBack) {
        LiveLoginPresenter.logout(mContext);
        if (callBack != null) {
            callBack.onSuccess();
        }
    }
}
