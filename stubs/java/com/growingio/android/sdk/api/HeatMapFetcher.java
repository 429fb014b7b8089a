// Stand-in for the GrowingIO heat-map request (com.growingio.android.sdk.api.HeatMapFetcher):
// there is no heat-map service, so every page answers, on the main thread, with no data.
package com.growingio.android.sdk.api;

import com.growingio.android.sdk.data.HeatMapData;
import com.growingio.android.sdk.utils.ThreadUtils;

public class HeatMapFetcher {
    public interface Callback {
        void onResult(HeatMapData[] data);
    }

    public static void fetch(String page, final Callback callback) {
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(new HeatMapData[0]);
            }
        });
    }
}
