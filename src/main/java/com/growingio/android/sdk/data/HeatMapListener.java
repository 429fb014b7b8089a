/*
 * Told when heat-map display is switched on or off.
 */
package com.growingio.android.sdk.data;

public interface HeatMapListener {
    void onHeatMapEnabled(boolean enabled);
}
