/*
 * Makes trade pages opened in the web view carry the app's ttid value from TraceHelper.webTTID.
 * isURLSupported matches URLs that start with any of the TradeConfig confirm-order, buy, order,
 * bag, snap or item URLs. handleWithoutException adds the ttid parameter when it is missing or
 * rewrites it when it differs, then loads the result in the same web view.
 */
package com.alibaba.sdk.android.trade.handler;

import android.net.Uri;
import android.webkit.WebView;

import com.alibaba.sdk.android.trade.impl.TradeConfig;
import com.alibaba.sdk.android.util.TraceHelper;
import com.alibaba.sdk.android.util.URLUtils;
import com.alibaba.sdk.android.webview.handler.AbstractOverrideUrlHandler;

public final class TtidUrlHandler extends AbstractOverrideUrlHandler {

    @Override
    public final boolean isURLSupported(String url) {
        if (url != null && (
                url.startsWith(TradeConfig.confirmOrderUrl) ||
                url.startsWith(TradeConfig.buyUrl) ||
                url.startsWith(TradeConfig.orderUrl) ||
                url.startsWith(TradeConfig.bagUrl) ||
                url.startsWith(TradeConfig.snapUrl) ||
                url.startsWith(TradeConfig.itemUrl))) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean handleWithoutException(WebView view, String url) {
        if (url != null){
            Uri uri = Uri.parse(url);
            String ttid_url = uri.getHost();
            String scheme_url = uri.getScheme();
            // Only http or https URLs that have a host are rewritten; any other URL is loaded as
            // given.
            if (ttid_url != null && ("http".equals(scheme_url) || "https".equals(scheme_url))){
                String weburl_ttid = TraceHelper.webTTID;
                String url_ttid = uri.getQueryParameter("ttid");
                // With webTTID 123, ...?id=1 becomes ...?id=1&ttid=123. A URL with ttid=9 has its
                // value changed to 123 through URLUtils.changeQueryValue, passing GBK. A URL whose
                // ttid already matches is left as it is.
                if (url_ttid == null){
                    Uri.Builder builder = uri.buildUpon();
                    builder.appendQueryParameter("ttid", weburl_ttid);
                    url = builder.toString();
                } else if (!weburl_ttid.equals(url_ttid)){
                    url = URLUtils.changeQueryValue(url, "ttid", weburl_ttid, "GBK");
                }
            }
        }
        
        view.loadUrl(url);
        return true;
    }

}
