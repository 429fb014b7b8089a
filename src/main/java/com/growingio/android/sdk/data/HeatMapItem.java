/*
 * Holds one heat-map entry (position index, hit count and percent) read from a JSON object, and
 * turns a JSON array into an array of such entries; parse failures are logged or printed, not
 * thrown.
 */
package com.growingio.android.sdk.data;

import com.growingio.android.sdk.utils.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HeatMapItem {
    private int index;
    private int count;
    private double percent;

    /**
     * A missing or mistyped key stops parsing at that key, so fields read before it keep their
     * values and the rest stay 0.
     */
    public HeatMapItem(JSONObject objItem) {
        try {
            index = objItem.getInt("idx");
            count = objItem.getInt("cnt");
            percent = objItem.getDouble("percent");
        } catch (JSONException ex) {
            LogUtil.e(HeatMapData.TAG, "HeatMapData ItemsBean" + ex);
        }
    }

    public static HeatMapItem[] parseArray(JSONArray jsonArray) {
        int count = jsonArray.length();
        HeatMapItem[] items = new HeatMapItem[count];
        // A slot whose element is not a JSON object stays null, so callers must check each entry.
        for (int i = 0; i < count; i++) {
            try {
                items[i] = new HeatMapItem(jsonArray.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return items;
    }


    public int getIndex() {
        return index;
    }

    public int getCount() {
        return count;
    }

    public double getPercent() {
        return percent;
    }
}
