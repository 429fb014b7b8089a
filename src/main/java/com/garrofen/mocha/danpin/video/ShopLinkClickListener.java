/*
 * Opens the shop target of one VideoDanPinInfoModel. Every tap first logs a TCAgent event. A
 * non-zero target id goes to the Taobao item screen or the browser; otherwise the data type picks
 * an in-app detail page (1) or the browser (2).
 */
package com.garrofen.mocha.danpin.video;

import android.text.TextUtils;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.danpin.DanPinDetails;
import com.garrofen.mocha.forum.Browser;
import com.garrofen.mocha.model.danpin.video.VideoDanPinInfoModel;
import com.garrofen.mocha.util.ExceptionFormatter;
import com.garrofen.mocha.util.TaobaoLoginHelper;

final class ShopLinkClickListener
    implements android.view.View.OnClickListener
{

    final DanPinVideoDetails details;
    final VideoDanPinInfoModel model;

    ShopLinkClickListener(DanPinVideoDetails details, VideoDanPinInfoModel model)
    {
        this.details = details;
        this.model = model;
    }

    @Override
    public final void onClick(View view)
    {
        TCAgent.onEvent(details.appContext, "\u89C6\u9891\u8BE6\u60C5\u9875-\u6DD8\u5B9D\u8D2D\u4E70\u94FE\u63A5\u7684\u70B9\u51FB\u6570");
        // Any non-zero target id takes this branch, whatever the data type is.
        if(model.getTargetID() != 0L)
        {
            try
            {
                // The Umeng online config parameter is read on each tap, and only the exact value
                // "1" enables the Taobao client path; a missing or empty value goes straight to
                // the browser.
                String isBaichuan = MobclickAgent.getConfigParams(details.appContext, "isBaichuan");
                // fall back to the browser when Baichuan is off or could not show the item
                if(TextUtils.isEmpty(isBaichuan) || !isBaichuan.equals("1") || !TaobaoLoginHelper.showTaobaoItemDetail(details, model.getTargetID(), model.getTargetType()))
                    Browser.openUrl(model.getDataInfo(), details.appContext);
            }
            catch(Exception exception)
            {
                // An exception from the config read or from the Taobao call is reported with its
                // formatted text, and the same data URL is then opened in the browser.
                MochaApi.reportError("Failed to open Baichuan Taobao client :" + ExceptionFormatter.formatException(exception));
                Browser.openUrl(model.getDataInfo(), details.appContext);
            }
        } else
        if(model.getDataType() == 1)
        {
            DanPinDetails.start2(details.appContext, model.getId());
        } else
        if(model.getDataType() == 2)
        {
            // Any other data type leaves the tap with only the analytics event logged.
            Browser.openUrl(model.getDataInfo(), details.appContext);
        }
    }
}
