/*
 * The view's layout loop: one updateViews pass, then the next pass 15 ms later.
 */
package com.growingio.android.sdk.circle.heatmap;

import com.growingio.android.sdk.utils.ThreadUtils;

class RefreshTask implements Runnable {
    final HeatMapView view;

    RefreshTask(HeatMapView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.updateViews();
        ThreadUtils.postDelayed(view.refreshTask, 15);
    }
}
