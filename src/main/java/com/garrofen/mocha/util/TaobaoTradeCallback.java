/*
 * Trade result callback for the item page. On both failure and payment success it uploads the
 * Taobao login tied to the app uid, but only when AppPrefs reports a changed user and the session
 * is logged in. Payment success also shows a long toast. The two upload blocks are identical to
 * each other and to SessionChangeListener's, so a change to the uploaded fields must be made in
 * all three.
 */
package com.garrofen.mocha.util;

import android.app.Activity;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.login.LoginService;
import com.alibaba.sdk.android.session.model.Session;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.garrofen.mocha.model.shopping.TaoBaoUser;
import com.garrofen.mocha.net.BaichuanLoginUploader;
import com.garrofen.mocha.session.AppPrefs;

final class TaobaoTradeCallback implements TradeProcessCallback {
    final Activity activity;

    TaobaoTradeCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(int code, String msg) {
        // code and msg are not used; this path only syncs the login.
        if(AppPrefs.getInstance(activity).checkUserChanged()) {
            LoginService loginService = AlibabaSDK.getService(LoginService.class);
            if(loginService != null) {
                Session session = loginService.getSession();
                // A logged-out session skips the upload.
                if(session.isLogin()) {
                    TaoBaoUser data = new TaoBaoUser();
                    data.setMochaUid(AppPrefs.getInstance(activity).getUid());
                    data.setTaobaoUid(session.getUserId());
                    data.setAuthorizationCode(session.getAuthorizationCode());
                    data.setNickName(session.getUser().nick);
                    data.setAvatarUrl(session.getUser().avatarUrl);
                    data.setLoginTime(session.getLoginTime());
                    BaichuanLoginUploader uploader = new BaichuanLoginUploader(data);
                    // Runs on its own thread; nothing waits for the result.
                    new Thread(uploader).start();
                }
            }
        }
    }

    @Override
    public void onPaySuccess(TradeResult result) {
        // The toast is shown first, whether or not the login sync below runs.
        ToastUtil.showLongToast(activity, "支付成功，你可以在手机淘宝查看此订单");
        // Same user-change check and upload as onFailure.
        if(AppPrefs.getInstance(activity).checkUserChanged()) {
            LoginService loginService = AlibabaSDK.getService(LoginService.class);
            if(loginService != null) {
                Session session = loginService.getSession();
                if(session.isLogin()) {
                    TaoBaoUser data = new TaoBaoUser();
                    data.setMochaUid(AppPrefs.getInstance(activity).getUid());
                    data.setTaobaoUid(session.getUserId());
                    data.setAuthorizationCode(session.getAuthorizationCode());
                    data.setNickName(session.getUser().nick);
                    data.setAvatarUrl(session.getUser().avatarUrl);
                    data.setLoginTime(session.getLoginTime());
                    BaichuanLoginUploader uploader = new BaichuanLoginUploader(data);
                    new Thread(uploader).start();
                }
            }
        }
    }
}
