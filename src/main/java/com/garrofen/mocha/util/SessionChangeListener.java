/*
 * Session listener used by TaobaoLoginHelper. On login it builds a TaoBaoUser from the login
 * service's current session plus the app's own uid from AppPrefs, then uploads it through
 * BaichuanLoginUploader.
 */
package com.garrofen.mocha.util;

import android.app.Activity;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.login.LoginService;
import com.alibaba.sdk.android.session.SessionListener;
import com.alibaba.sdk.android.session.model.Session;
import com.garrofen.mocha.model.shopping.TaoBaoUser;
import com.garrofen.mocha.net.BaichuanLoginUploader;
import com.garrofen.mocha.session.AppPrefs;

final class SessionChangeListener implements SessionListener {
    final Activity activity;

    SessionChangeListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(Session session) {
        // Logout and any other non-login change are ignored.
        if(session.isLogin()) {
            // 用户已经处于登陆状态
            LoginService loginService = AlibabaSDK.getService(LoginService.class);
            if (loginService != null) {
                Session currentSession = loginService.getSession();
                // The session is read again from the login service rather than taken from the
                // argument, and must still be logged in.
                if(currentSession.isLogin()) {
                    TaoBaoUser data = new TaoBaoUser();
                    data.setMochaUid(AppPrefs.getInstance(activity).getUid());
                    data.setTaobaoUid(currentSession.getUserId());
                    data.setAuthorizationCode(currentSession.getAuthorizationCode());
                    data.setNickName(currentSession.getUser().nick);
                    data.setAvatarUrl(currentSession.getUser().avatarUrl);
                    data.setLoginTime(currentSession.getLoginTime());
                    BaichuanLoginUploader uploader = new BaichuanLoginUploader(data);
                    // The upload runs on a new plain thread so the callback returns at once;
                    // nothing waits for or reports its result.
                    new Thread(uploader).start();
                }
            }
        }
    }
}
