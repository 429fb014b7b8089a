/*
 * Hides the overlay unless heat-map display is switched on.
 */
package com.growingio.android.sdk.circle.heatmap;

class ScheduleHideTask implements Runnable {
    final HeatMapManager manager;

    ScheduleHideTask(HeatMapManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (!manager.isEnabled()) {
            manager.onPause();
        }
    }
}
