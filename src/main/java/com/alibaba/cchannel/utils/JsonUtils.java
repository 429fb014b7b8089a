/*
 * Reads optional fields of push payloads: a missing or mistyped field gives the default (null,
 * false or the given number) instead of an exception.
 */
package com.alibaba.cchannel.utils;

import org.json.JSONObject;

public final class JsonUtils {

    public static String getString(JSONObject obj, String key) {
        return obj == null || obj.isNull(key) ? null : obj.optString(key, null);
    }

    public static int getInt(JSONObject obj, String key, int defaultValue) {
        return obj == null ? defaultValue : obj.optInt(key, defaultValue);
    }

    public static boolean getBoolean(JSONObject obj, String key) {
        return obj != null && obj.optBoolean(key, false);
    }

    public static JSONObject getJSONObject(JSONObject obj, String key) {
        return obj == null ? null : obj.optJSONObject(key);
    }
}
