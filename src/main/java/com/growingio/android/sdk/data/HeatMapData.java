/*
 * Heat-map data of one view: the path that names the view ("idx"-indexed entries for its
 * children follow in "items"). The last path segment is the view's id name.
 */
package com.growingio.android.sdk.data;

import com.growingio.android.sdk.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class HeatMapData {
    public static final String TAG = "GIO.HeatMap";

    private String xpath;
    private HeatMapItem[] items = new HeatMapItem[0];

    public HeatMapData(JSONObject obj) {
        try {
            xpath = obj.getString("xpath");
            items = HeatMapItem.parseArray(obj.getJSONArray("items"));
        } catch (JSONException ex) {
            LogUtil.e(TAG, "HeatMapData " + ex);
        }
    }

    public String getXpath() {
        return xpath;
    }

    public HeatMapItem[] getItems() {
        return items;
    }
}
