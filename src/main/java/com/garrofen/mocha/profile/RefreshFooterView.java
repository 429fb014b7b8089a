/*
 * Footer indicator for loading more items. createView inflates right_refresh_progress, wraps it in
 * a horizontally centered LinearLayout and returns that wrapper, and setLoading shows or hides the
 * layout, bar and text together. isLoading reads the bar's visibility, so it is true exactly while
 * setLoading(true) is in effect. createView must be called first, since the other methods use the
 * views it stores.
 */
package com.garrofen.mocha.profile;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garrofen.mocha.R;

/**
 * 列表加载提示
 *
 */
public final class RefreshFooterView {

    View progressBar;

    LinearLayout container;

    View progressLayout;

    View refreshText;

    public final View createView(Context context) {
        progressLayout = LayoutInflater.from(context).inflate(R.layout.right_refresh_progress,
                null);

        progressBar = progressLayout.findViewById(R.id.right_refreshsprogress);
        refreshText = progressLayout.findViewById(R.id.refresh_text);
        container = new LinearLayout(context);
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // WRAP_CONTENT height keeps the footer only as tall as its content, centered across the
        // width.
        progressParams.gravity = Gravity.CENTER_HORIZONTAL;
        container.addView(progressLayout, progressParams);
        return container;
    }

    public final void setLoading(boolean isLoading) {
        if (isLoading) {
            progressLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            refreshText.setVisibility(View.VISIBLE);
        } else {
            progressLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            refreshText.setVisibility(View.GONE);
        }
    }

    public final boolean isLoading() {
        // The bar's visibility is the only loading state kept, so callers can check it before
        // starting another load.
        synchronized (progressBar) {
            return progressBar.getVisibility() == View.VISIBLE;
        }
    }
}
