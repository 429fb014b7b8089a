/*
 * Stand-in for the Alibaba (Baichuan) SDK's URLUtils: sets one query parameter of a URL.
 */
package com.alibaba.sdk.android.util;

import java.net.URLEncoder;

public final class URLUtils {

    public static String changeQueryValue(String url, String key, String value, String encoding) {
        String encoded;
        try {
            encoded = URLEncoder.encode(value, encoding);
        } catch (Exception e) {
            encoded = value;
        }
        int fragmentIndex = url.indexOf('#');
        String fragment = fragmentIndex < 0 ? "" : url.substring(fragmentIndex);
        String base = fragmentIndex < 0 ? url : url.substring(0, fragmentIndex);
        int queryIndex = base.indexOf('?');
        StringBuilder builder = new StringBuilder(queryIndex < 0 ? base : base.substring(0, queryIndex));
        builder.append('?');
        boolean replaced = false;
        if (queryIndex >= 0) {
            for (String pair : base.substring(queryIndex + 1).split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                if (pair.equals(key) || pair.startsWith(key + "=")) {
                    pair = key + "=" + encoded;
                    replaced = true;
                }
                builder.append(pair).append('&');
            }
        }
        if (!replaced) {
            builder.append(key).append('=').append(encoded).append('&');
        }
        builder.setLength(builder.length() - 1);
        return builder.append(fragment).toString();
    }
}
