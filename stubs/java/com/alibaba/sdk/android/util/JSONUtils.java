/*
 * Stand-in for the Alibaba (Baichuan) SDK's JSONUtils: an RPC answer (code, message, data) as a
 * Result whose data is the text of "data".
 */
package com.alibaba.sdk.android.util;

import com.alibaba.sdk.android.model.Result;

import org.json.JSONObject;

public final class JSONUtils {

    public static Result<String> toStringResult(String json) {
        try {
            JSONObject object = new JSONObject(json);
            Result<String> result = Result.result(object.optInt("code", 10010), object.optString("message"));
            result.data = object.has("data") ? object.get("data").toString() : null;
            return result;
        } catch (Exception e) {
            return Result.result(10010, String.valueOf(e));
        }
    }
}
