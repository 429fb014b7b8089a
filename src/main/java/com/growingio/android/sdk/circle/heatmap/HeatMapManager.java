/*
 * Singleton that owns the full-screen heat-map overlay window and drives it from the collector's
 * current page. show2 must run first: it adds the HeatMapView as a toast-type window, leaves it
 * hidden, and builds the HeatMapDrawer over it, and start, onResume, refresh and updateData use
 * those objects without null checks. Enabling calls start, which clears old points, requests data
 * for the current page and posts a hide task. Results return through HeatMapCallback into
 * updateData, tagged with the page they were requested for. Disabling only posts the hide task.
 */
package com.growingio.android.sdk.circle.heatmap;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.growingio.android.sdk.api.HeatMapFetcher;
import com.growingio.android.sdk.collection.DataCollector;
import com.growingio.android.sdk.data.HeatMapData;
import com.growingio.android.sdk.data.HeatMapListener;
import com.growingio.android.sdk.utils.ThreadUtils;

public class HeatMapManager {

    private final int windowType = WindowManager.LayoutParams.TYPE_TOAST;
    private static HeatMapManager instance;
    private HeatMapDrawer overlay;
    private HeatMapView heatMapView;
    private static final Object lock = new Object();
    boolean enabled = false;
    HeatMapListener listener = new HeatMapListenerImpl(this);
    private boolean started = false;

    private HeatMapManager() {
    }

    /**
     * Creation is guarded by the lock, so concurrent first calls share one instance.
     */
    public static HeatMapManager getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new HeatMapManager();
            }
        }

        return instance;
    }

    private void scheduleHide() {

        ThreadUtils.post(new ScheduleHideTask(HeatMapManager.this));
    }

    public void show2() {
        // The flag keeps a second call from adding another window; nothing here resets it, so the
        // view and drawer are built once.
        if (!started) {
            heatMapView =  new HeatMapView(DataCollector.getInstance().getContext());
            // Not touchable or focusable, so taps and key input reach the app underneath while the
            // overlay draws on top.
            final int flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL    ;

            final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    windowType, flags, PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.TOP | Gravity.LEFT;
            params.setTitle("HeatMapView");

            final WindowManager windowmanager = (WindowManager) DataCollector.getInstance().getContext().getSystemService(Context.WINDOW_SERVICE);
            windowmanager.addView(heatMapView, params);
            // Added hidden; onResume makes it visible.
            heatMapView.setVisibility(View.GONE);
           overlay = new HeatMapDrawer(heatMapView);
            started = true;
        }
    }


    public void showToast(String msg) {
        Toast.makeText(DataCollector.getInstance().getActivity(), msg, Toast.LENGTH_SHORT).show();
    }


    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            start();
        } else {
            scheduleHide();
        }
    }

    public void updateData(HeatMapData[] data, String path) {
        // Results for a page the user has since left are dropped, so a late response cannot paint
        // another screen's data.
        if(DataCollector.getInstance().getCurrentPage().equals(path)){
            overlay.setData(data);
            heatMapView.setData(data);
        }

    }




    public Activity getActivity() {
        return DataCollector.getInstance().getActivity();
    }


    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Needs show2 to have run, since neither the view nor the drawer is checked here.
     */
    public void onResume() {
        heatMapView.show3();
        overlay.clear();
    }

    public void onPause() {
        heatMapView.hide();
        if (overlay != null)
            overlay.hide();
    }

    public void refresh() {
        if (!enabled) {
            return;
        }
        overlay.clear();
    }

    /**
     * Clears the view's data and pending points before fetching, so points from the previous page
     * are gone while the request for the current page is pending.
     */
    public void start() {
        heatMapView.clear();
        overlay.show();

        String page = DataCollector.getInstance().getCurrentPage();
        HeatMapFetcher.fetch(page,new HeatMapCallback(this,page));

        scheduleHide();
    }
}
