/*
 * Stand-in for the Weibo SDK request parameters under their scrambled name
 * (com.sina.weibo.sdk.net.e): a(key, value) puts a parameter (a text or a picture).
 */
package com.sina.weibo.sdk.net;

import android.graphics.Bitmap;

import java.util.LinkedHashMap;
import java.util.Map;

public class e {
    final Map<String, String> params = new LinkedHashMap<String, String>();

    public void a(String key, String value) {
        params.put(key, value);
    }

    final Map<String, Bitmap> pictures = new LinkedHashMap<String, Bitmap>();

    public void a(String key, Bitmap value) {
        pictures.put(key, value);
    }
}
