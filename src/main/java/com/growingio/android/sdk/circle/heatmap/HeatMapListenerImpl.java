/*
 * Passes the switch on to the manager.
 */
package com.growingio.android.sdk.circle.heatmap;

import com.growingio.android.sdk.data.HeatMapListener;

/**
 * Passes each heat-map switch to its manager unchanged.
 */
class HeatMapListenerImpl implements HeatMapListener {
    final HeatMapManager manager;

    HeatMapListenerImpl(HeatMapManager manager) {
        this.manager = manager;
    }

    @Override
    public void onHeatMapEnabled(boolean enabled) {
        manager.setEnabled(enabled);
    }
}
