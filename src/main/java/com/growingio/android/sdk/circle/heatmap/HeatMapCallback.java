/*
 * Hands a fetch result to the manager together with the page it was requested for.
 */
package com.growingio.android.sdk.circle.heatmap;

import com.growingio.android.sdk.api.HeatMapFetcher;
import com.growingio.android.sdk.data.HeatMapData;

class HeatMapCallback implements HeatMapFetcher.Callback {
    final HeatMapManager manager;
    final String page;

    HeatMapCallback(HeatMapManager manager, String page) {
        this.manager = manager;
        this.page = page;
    }

    @Override
    public void onResult(HeatMapData[] data) {
        manager.updateData(data, page);
    }
}
