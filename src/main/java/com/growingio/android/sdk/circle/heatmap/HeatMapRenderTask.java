/*
 * Background job that builds the color table, then the glow, then bitmaps for percents 0 to 100;
 * each step reads the one before.
 */
package com.growingio.android.sdk.circle.heatmap;

class HeatMapRenderTask implements Runnable {
    final HeatMapView view;

    HeatMapRenderTask(HeatMapView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.buildColorLut();
        view.buildGlowBitmap();
        for (int i = 0; i <= 100; i++) {
            view.cacheBitmap(i);
        }
    }
}
