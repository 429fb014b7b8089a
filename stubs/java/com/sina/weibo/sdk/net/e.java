/*
 * Stand-in for the Weibo SDK request parameters under their scrambled name
 * (com.sina.weibo.sdk.net.e): a(key, value) puts a parameter.
 */
package com.sina.weibo.sdk.net;

import java.util.LinkedHashMap;
import java.util.Map;

public class e {
    final Map<String, String> params = new LinkedHashMap<String, String>();

    public void a(String key, String value) {
        params.put(key, value);
    }
}
