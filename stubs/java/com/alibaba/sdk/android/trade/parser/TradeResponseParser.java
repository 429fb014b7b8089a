/*
 * Stand-in for the Alibaba (Baichuan) SDK's parser of trade RPC answers (JSON with code, message
 * and data).
 */
package com.alibaba.sdk.android.trade.parser;

import com.alibaba.sdk.android.trade.model.H5ConfirmPageUrlResp;
import com.alibaba.sdk.android.trade.model.TradeResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class TradeResponseParser {

    public static H5ConfirmPageUrlResp parseConfirmPageUrlResp(String json) {
        H5ConfirmPageUrlResp resp = new H5ConfirmPageUrlResp();
        try {
            JSONObject object = new JSONObject(json);
            JSONObject data = object.optJSONObject("data");
            resp.success = data != null && data.optBoolean("success");
            resp.errorCode = data != null ? data.optString("errorCode", null) : String.valueOf(object.optInt("code"));
            resp.errorMsg = data != null ? data.optString("errorMsg", null) : object.optString("message", null);
            resp.confirmPageURL = data != null ? data.optString("confirmPageURL", null) : null;
        } catch (Exception e) {
            resp.success = false;
            resp.errorMsg = String.valueOf(e);
        }
        return resp;
    }

    /**
     * Orders not listed as paid count as unpaid.
     */
    public static TradeResult parseTradeResult(String json) {
        TradeResult result = new TradeResult();
        result.paySuccessOrders = new ArrayList<>();
        result.payFailedOrders = new ArrayList<>();
        try {
            JSONObject data = new JSONObject(json).optJSONObject("data");
            if (data != null) {
                read(data.optJSONArray("paySuccessOrders"), result.paySuccessOrders);
                read(data.optJSONArray("payFailedOrders"), result.payFailedOrders);
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    private static void read(JSONArray array, List<Long> into) {
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                into.add(array.optLong(i));
            }
        }
    }
}
