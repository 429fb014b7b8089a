// Stand-in for the MLink marketing SDK (com.lorvirex.MarketingHelper): campaigns come from the
// MLink service, which is not here, so no campaign is ever active.
package com.lorvirex;

import android.content.Context;
import android.util.Log;

public class MarketingHelper {
    private static MarketingHelper instance;

    public static synchronized MarketingHelper currentMarketing(Context context) {
        if (instance == null) {
            instance = new MarketingHelper();
        }
        return instance;
    }

    public boolean isActive(String key) {
        return false;
    }

    public String getImageURL(String key) {
        return null;
    }

    public void click(Context context, String key) {
        Log.d("MarketingHelper", "no active campaign " + key);
    }
}
