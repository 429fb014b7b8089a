/*
 * Builds a full-size loading indicator from the refresh_progress layout, wraps it in a
 * LinearLayout that is returned for the caller to place, and switches it on and off. createView
 * must run before setLoading, because setLoading uses the views that createView stores.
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
 * 加载提示
 *
 */
public final class LoadingView {

    View progressBar;

    LinearLayout container;

    View progressLayout;

    public final View createView(Context context) {
        progressLayout = LayoutInflater.from(context).inflate(R.layout.refresh_progress, null);

        progressBar = progressLayout.findViewById(R.id.refrasprogress);
        container = new LinearLayout(context);
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Centers the indicator vertically inside a wrapper that fills its parent.
        progressParams.gravity = Gravity.CENTER_VERTICAL;
        container.addView(progressLayout, progressParams);
        return container;
    }


    /**
     * GONE rather than INVISIBLE, so the indicator takes no space while off; the layout and the
     * bar are switched together to keep them in step.
     */
    public final void setLoading(boolean isLoading) {
        if (isLoading) {
            progressLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }
}
