/*
 * Turns heat-map data into points on the current activity: each data entry names a view by its id
 * (the last path segment); an item's index picks that view's child, and the point sits at the
 * centre of it on screen.
 */
package com.growingio.android.sdk.circle.heatmap;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.collection.DataCollector;
import com.growingio.android.sdk.data.HeatMapData;
import com.growingio.android.sdk.data.HeatMapItem;

import java.util.ArrayList;

class HeatMapDrawer {
    private final HeatMapView view;

    HeatMapDrawer(HeatMapView view) {
        this.view = view;
    }

    void setData(HeatMapData[] data) {
        ArrayList points = new ArrayList();
        Activity activity = DataCollector.getInstance().getActivity();
        for (HeatMapData d : data) {
            View target = findView(activity, d.getXpath());
            if (target == null) {
                continue;
            }
            for (HeatMapItem item : d.getItems()) {
                if (item == null) {
                    continue;
                }
                View itemView = target;
                if (target instanceof ViewGroup && item.getIndex() < ((ViewGroup) target).getChildCount()) {
                    itemView = ((ViewGroup) target).getChildAt(item.getIndex());
                }
                int[] loc = new int[2];
                itemView.getLocationOnScreen(loc);
                points.add(new HeatMapPoint(loc[0] + itemView.getWidth() / 2, loc[1] + itemView.getHeight() / 2, item.getCount()));
            }
        }
        view.setPoints(points);
    }

    private View findView(Activity activity, String xpath) {
        if (activity == null || xpath == null) {
            return null;
        }
        String name = xpath.substring(xpath.lastIndexOf('/') + 1);
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        return id == 0 ? null : activity.findViewById(id);
    }

    void show() {
        view.show3();
    }

    void hide() {
        view.hide();
    }

    void clear() {
        view.setPoints(new ArrayList());
    }
}
