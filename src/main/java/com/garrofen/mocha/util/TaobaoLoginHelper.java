/*
 * Opens a Taobao item detail page through the Alibaba SDK with taoke params. It first registers a
 * SessionChangeListener so a later login is uploaded, and passes a TaobaoTradeCallback to handle
 * the trade result.
 */
package com.garrofen.mocha.util;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.login.LoginService;
import com.alibaba.sdk.android.trade.ItemService;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.webview.UiSettings;
import com.umeng.analytics.MobclickAgent;

public final class TaobaoLoginHelper {
    public static boolean showTaobaoItemDetail(Activity activity, long itemId, int publicUser) {
        LoginService loginService = AlibabaSDK.getService(LoginService.class);
        // Without a login service the listener is not registered, but the item page can still be
        // shown.
        if (loginService != null) { // 监测用户是否登陆
            loginService.setSessionListener(new SessionChangeListener(activity));
        }

        ItemService itemService = AlibabaSDK.getService(ItemService.class);
        if(itemService == null) {
            return false;
        }


        TaokeParams taokeParams = new TaokeParams();
        String pid = "YOUR_TAOKE_PID";
        // A non-empty online config value "baichunPid" from MobclickAgent replaces the built-in
        // pid.
        String configedPid = MobclickAgent.getConfigParams(activity, "baichunPid");
        if(!TextUtils.isEmpty(configedPid)) {
            pid = configedPid;
        }

        taokeParams.pid = pid;

        itemService.showTaokeItemDetailByItemId(activity,
                new TaobaoTradeCallback(activity),
                new UiSettings(),
                itemId,
                publicUser,
                null,
                taokeParams);
        // true only means the request reached the item service, not that the page opened.
        return true;
    }
}
