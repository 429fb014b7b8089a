/*
 * Opens the purchase detail page for the one BuyProInfo item bound at construction, after logging
 * an analytics event through TCAgent.
 */
package com.garrofen.mocha.danpin.video;

import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.danpin.gobuy.BuyProDetails;
import com.garrofen.mocha.model.gobuy.BuyProInfo;

final class BuyLinkClickListener
    implements android.view.View.OnClickListener
{

    final DanPinVideoDetails details;
    final BuyProInfo info;

    BuyLinkClickListener(DanPinVideoDetails details, BuyProInfo info)
    {
        this.details = details;
        this.info = info;
    }

    @Override
    public final void onClick(View view)
    {
        // The event is recorded before navigation starts, so every tap is counted first.
        TCAgent.onEvent(details.appContext, "\u89C6\u9891\u8BE6\u60C5\u9875-\u62B9\u8336\u7F8E\u5986\u8D2D\u4E70\u94FE\u63A5\u7684\u70B9\u51FB\u6570");
        BuyProDetails.start3(details.appContext, info.getId());
    }
}
