/*
 * Fetches live login credentials from the server for a logged-in user and stores them in
 * LiveRoomManager. isLogin then reports whether a userSig is held, and logout clears the
 * credentials.
 */
package com.garrofen.mocha.module.live.tcloud.presenters;

import android.content.Context;

import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.live.TLSSignModel;
import com.garrofen.mocha.module.live.tcloud.model.LiveRoomManager;
import com.garrofen.mocha.web.ApiManager;

/**
 * 直播IM登录: 从服务器取 TLS 凭证 (identifier, userSig), 存进 LiveRoomManager, 直播间用它进房发消息
 */
public class LiveLoginPresenter {

    /**
     * 用户登录之后登录直播IM
     */
    public static void login(final Context context) {
        // Without an app login no request is made, and any credentials already held stay as they
        // are.
        if (!PreferenceStore.getInstance(context).isLoggedIn()) {
            return;
        }
        // The application context outlives the request, so the callback holds no activity.
        final Context appContext = context.getApplicationContext();
        ApiManager.getInstance(appContext).liveTlsSign(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object data) {
                // Only a TLSSignModel result is stored; failures and other results leave earlier
                // credentials in place.
                if (data instanceof TLSSignModel) {
                    login(appContext, (TLSSignModel) data);
                }
            }

            @Override
            public void onTaskFailed(GsonModel model) {
            }

            @Override
            public void onTaskFinish() {
            }
        });
    }

    /**
     * 注册后登录直播IM
     */
    public static void loginLive(Context context) {
        login(context);
    }

    public static void login(Context context, TLSSignModel sign) {
        // A null sign is ignored; a sign with a null userSig still leaves isLogin false.
        if (sign == null) {
            return;
        }
        LiveRoomManager.getInstance().setIdentifier(sign.identifier);
        LiveRoomManager.getInstance().setUserSig(sign.userSig);
    }

    public static boolean isLogin() {
        return LiveRoomManager.getInstance().getUserSig() != null;
    }

    public static void logout(Context context) {
        LiveRoomManager.getInstance().logout(context);
    }
}
