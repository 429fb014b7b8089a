/*
 * Reports ad impressions and clicks to the advertiser's tracking URL: the URL's "__IP__"
 * placeholder takes the client IP the server saw (when there is one), and WebServiceHelper fills
 * the device placeholders and pings it on a background thread.
 */
package com.garrofen.mocha.utils;

import android.content.Context;
import android.text.TextUtils;

import com.garrofen.mocha.web.WebServiceHelper;

/**
 * Every public sender does the same thing: it ignores context and passes clientIP and url to send,
 * so the method names only separate the callers' events.
 */
public final class AdStatsSender {

    /**
     * A null url comes back null, and a null or empty IP leaves the URL as it is, placeholder
     * included.
     */
    static String withClientIp(String url, String clientIP) {
        if (url == null || TextUtils.isEmpty(clientIP)) {
            return url;
        }
        return url.replace("__IP__", clientIP);
    }

    /**
     * The client IP is substituted before WebServiceHelper gets the URL, so its own placeholder
     * filling sees the IP already in place.
     */
    private static void send(String clientIP, String url) {
        WebServiceHelper.pingTrackingUrl(withClientIp(url, clientIP));
    }

    public static void sendImpression(Context context, String clientIP, String url) {
        send(clientIP, url);
    }

    public static void sendAdvertiseStats(Context context, String clientIP, String url) {
        send(clientIP, url);
    }

    public static void sendClickAdStats(Context context, String clientIP, String url) {
        send(clientIP, url);
    }

    public static void sendClickImpression(Context context, String clientIP, String url) {
        send(clientIP, url);
    }

    public static void sendFeatureAdImpression(Context context, String clientIP, String url) {
        send(clientIP, url);
    }

    public static void sendFeatureAdClick(Context context, String clientIP, String url) {
        send(clientIP, url);
    }

    public static void sendPatchAdImpression(Context context, String clientIP, String url) {
        send(clientIP, url);
    }

    public static void sendPatchAdClick(Context context, String clientIP, String url) {
        send(clientIP, url);
    }

    public static void sendPrerollImpression(Context context, String clientIP, String url) {
        send(clientIP, url);
    }

    public static void sendPrerollClick(Context context, String clientIP, String url) {
        send(clientIP, url);
    }

    public static void sendVideoAdImpression(Context context, String clientIP, String url) {
        send(clientIP, url);
    }

    /**
     * A video ad click is reported the same way as each other event here.
     */
    public static void sendVideoAdClick(Context context, String clientIP, String url) {
        send(clientIP, url);
    }
}
