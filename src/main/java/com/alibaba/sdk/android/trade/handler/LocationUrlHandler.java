/*
 * Intercepts URLs that start with TradeConfig.mapListUrl and reloads them in the same web view.
 * When TradeConfig.locationService reports a current location, lat and lng query parameters are
 * added first.
 */
package com.alibaba.sdk.android.trade.handler;

import android.location.Location;
import android.net.Uri;
import android.webkit.WebView;

import com.alibaba.sdk.android.trade.impl.TradeConfig;
import com.alibaba.sdk.android.webview.handler.AbstractOverrideUrlHandler;

public final class LocationUrlHandler extends AbstractOverrideUrlHandler {

    @Override
    public final boolean isURLSupported(String url) {
        if (url != null && url.startsWith(TradeConfig.mapListUrl)) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean handleWithoutException(WebView view, String url) {
        // Without a location service or a known location, the URL is loaded unchanged, so the page
        // still opens.
        if (TradeConfig.locationService != null) {
            Location lastKnownLocation = TradeConfig.locationService.getCurrentLocation();
            if (lastKnownLocation != null) {
                Uri uri = Uri.parse(url);
                Uri.Builder builder = uri.buildUpon();
                // The parameters are appended, not replaced: ...?a=1 becomes
                // ...?a=1&lat=30.1&lng=120.2.
                builder.appendQueryParameter("lat", String.valueOf(lastKnownLocation.getLatitude()));
                builder.appendQueryParameter("lng", String.valueOf(lastKnownLocation.getLongitude()));
                url = builder.toString();
            }
        }

        view.loadUrl(url);
        return true;
    }

}
