/*
 * Resolves a province, city and area name against an area tree stored as JSON by
 * SearchHistoryManager and answers through a Callback instead of a return value. The answer comes
 * synchronously inside matchLocation. onSuccess gets the cleaned names and the area's code, and
 * onFailed covers missing data or any level that does not match.
 */
package com.garrofen.mocha.module.settings;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.manager.SearchHistoryManager;
import com.garrofen.mocha.model.AreaModeal;

import java.util.Map;

public class LocationMatcher {

    private Context context;
    /**
     * Holds the callback of the latest matchLocation call, which reportFailure reads from here.
     */
    private Callback callback;

    public interface Callback {
        void onSuccess(String province, String city, String area, String code);

        void onFailed();
    }

    public LocationMatcher(Context context) {
        this.context = context;
    }

    /**
     * Looks up province, city and area one level at a time in a nested map parsed from the stored
     * area list. Each name first has 省, 市, 区 and 县 removed, so "广东省" becomes "广东". If any level is
     * missing, the call reports failure.
     */
    public void matchLocation(String province, String city, String area, Callback callback) {
        this.callback = callback;
        String text = SearchHistoryManager.getInstance(context).getArea();
        // With no stored area list nothing can match, so the call fails before any parsing.
        if (TextUtils.isEmpty(text)) {
            reportFailure();
            return;
        }
        Gson gson = new Gson();
        // Each AreaModeal holds a map of its child level plus a code, and only the code at the
        // area level is used.
        Map<String, AreaModeal> provinceMap = gson.fromJson(text,
                new TypeToken<Map<String, AreaModeal>>() {
                }.getType());
        // province, city and area must be non-null, since each is read with replace. Every
        // occurrence of the four characters is removed, not only a trailing one.
        province = province.replace("省", "").replace("市", "").replace("区", "").replace("县", "");
        if (provinceMap.containsKey(province) || provinceMap.containsKey(province)) {
            Map<String, AreaModeal> cityMap = provinceMap.get(province).map;
            city = city.replace("省", "").replace("市", "").replace("区", "").replace("县", "");
            if (cityMap.containsKey(city) || cityMap.containsKey(city)) {
                Map<String, AreaModeal> areaMaps = cityMap.get(city).map;
                area = area.replace("省", "").replace("市", "").replace("区", "").replace("县", "");
                if (areaMaps.containsKey(area) || areaMaps.containsKey(area)) {
                    // onSuccess receives the stripped names used as keys, not the caller's
                    // originals.
                    String code = areaMaps.get(area).code;
                    if (this.callback != null) {
                        this.callback.onSuccess(province, city, area, code);
                    }
                } else {
                    reportFailure();
                }
            } else {
                reportFailure();
            }
        } else {
            reportFailure();
        }
    }

    private void reportFailure() {
        if (this.callback != null) {
            this.callback.onFailed();
        }
    }
}
