/*
 * Sets up one shared HTTPDNS service that pre-resolves the app's two API hosts, and tells that
 * service to degrade whenever the device has an HTTP proxy configured. init must run before
 * dnsService is read, because the field stays null until then.
 */
package com.garrofen.mocha.utils;

import android.content.Context;
import android.net.Proxy;
import android.os.Build;

import com.alibaba.sdk.android.httpdns.DegradationFilter;
import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;

import java.util.ArrayList;
import java.util.Arrays;

public class HttpDnsManager {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static HttpDnsManager instance = new HttpDnsManager();

    public static HttpDnsManager getInstance() {
        return instance;
    }

    public HttpDnsService dnsService;

    public void init(final Context context) {
        dnsService = HttpDns.getService(context, "YOUR_HTTPDNS_ACCOUNT_ID");
        // 需要使用HttpDns的域名
        dnsService.setPreResolveHosts(new ArrayList<>(Arrays.asList(new String[]{
                "develop.app.example",
                "api.app.example"
        })));
        dnsService.setExpiredIPEnabled(true);
        DegradationFilter degradationFilter = new DegradationFilter() {
            @Override
            public boolean shouldDegradeHttpDNS(String hostName) {
                return isProxySet(context);
            }
        };
        dnsService.setDegradationFilter(degradationFilter);
    }

    /**
     * Reports a proxy only when both a host and a port are found. A host with no port property
     * reads as port -1 and returns false. A port property that is not a number makes
     * Integer.parseInt throw NumberFormatException to the caller.
     */
    public static boolean isProxySet(Context context) {
        boolean isProxySet = false;
        String proxyHost;
        int proxyPort;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            proxyHost = System.getProperty("http.proxyHost");
            String port_str = System.getProperty("http.proxyPort");
            proxyPort = Integer.parseInt(port_str != null ? port_str : "-1");
        } else {
            //android 4.0 以下版本获取代理的方式
            proxyHost = Proxy.getHost(context);
            proxyPort = Proxy.getPort(context);
        }

        if (proxyHost != null && proxyPort != -1) {
            isProxySet = true;
        }
        return isProxySet;
    }

}
