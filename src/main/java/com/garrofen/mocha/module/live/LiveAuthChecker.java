package com.garrofen.mocha.module.live;

import android.app.Activity;
import android.content.Context;

import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.module.live.tcloud.presenters.LiveLoginPresenter;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.utils.ToastUtils;

/**
 * 直播认证: 直播间里的关注, 发消息, 红包要先登录, 发消息还要直播IM凭证
 */
public class LiveAuthChecker {

    /**
     * 已登录而还没有直播IM凭证时去取凭证
     */
    public static void check(Activity activity) {
        if (activity != null && !LiveLoginPresenter.isLogin()) {
            LiveLoginPresenter.login(activity);
        }
    }

    /**
     * 没登录时打开登录页, 登录后回到这个直播
     */
    public static boolean checkLiveAuth(Context context, int liveId) {
        if (!PreferenceStore.getInstance(context).isLoggedIn()) {
            Login.liveStartLoginPage(context, liveId);
            return false;
        }
        return true;
    }

    public static boolean checkAccess(Activity activity, int liveId) {
        return checkLiveAuth(activity, liveId);
    }

    /**
     * 发消息: 登录之外还要直播IM凭证, 没有时去取并提示稍后再试
     */
    public static boolean checkAuth(Context context, int roomId) {
        if (!checkLiveAuth(context, roomId)) {
            return false;
        }
        if (!LiveLoginPresenter.isLogin()) {
            LiveLoginPresenter.login(context);
            ToastUtils.showToast(context, R.string.live_im_not_ready);
            return false;
        }
        return true;
    }
}
