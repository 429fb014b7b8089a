/*
 * Handles a tap on a buy link for a VideoDanPinInfoModel, logging an analytics event first. Items
 * with a non-zero target ID try TaobaoLoginHelper.showTaobaoItemDetail and fall back to the
 * browser. Items with target ID 0 are routed by their data type.
 */
package com.garrofen.mocha.product.details;

import android.text.TextUtils;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.garrofen.mocha.danpin.DanPinDetails;
import com.garrofen.mocha.forum.Browser;
import com.garrofen.mocha.model.danpin.video.VideoDanPinInfoModel;
import com.garrofen.mocha.util.ExceptionFormatter;
import com.garrofen.mocha.util.TaobaoLoginHelper;
import com.garrofen.mocha.net.MochaApi;

final class BuyLinkClickListener implements View.OnClickListener {
    final NewProductDetailsActivity activity;
    final VideoDanPinInfoModel info;

    BuyLinkClickListener(NewProductDetailsActivity activity, VideoDanPinInfoModel danpin) {
        this.activity = activity;
        info = danpin;
    }

    @Override
    public void onClick(View view) {
        TCAgent.onEvent(activity.context, "妆品详情页-淘宝购买链接的点击数");
        if (info.getTargetID() != 0) {
            try {
                String config = MobclickAgent.getConfigParams(activity.context,
                        "isBaichuan");
                // The helper is tried only when the remote "isBaichuan" parameter equals "1". An
                // empty or other value, or a false result from the helper, opens getDataInfo in
                // the browser instead.
                if (TextUtils.isEmpty(config) || !("1".equals(config) && TaobaoLoginHelper.showTaobaoItemDetail(activity, info.getTargetID(), info.getTargetType()))) {
                    Browser.openUrl(info.getDataInfo(), activity.context);
                }
            } catch (Exception e) {
                // Any exception is reported through MochaApi.reportError, and the browser is then
                // opened, so this branch still opens the link.
                MochaApi.reportError("Failed to open Baichuan Taobao client :" + ExceptionFormatter.formatException(e));

                Browser.openUrl(info.getDataInfo(), activity.context);
            }
        } else {
            // Type 1 opens the details screen by id and type 2 opens the URL; other types do
            // nothing.
            if (info.getDataType() == 1) {
                DanPinDetails.start2(activity.context, info.getId());
            } else if (info.getDataType() == 2) {
                Browser.openUrl(info.getDataInfo(), activity.context);
            }
        }
    }
}
