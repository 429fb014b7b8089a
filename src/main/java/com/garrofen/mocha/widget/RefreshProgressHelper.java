/*
 * Builds a loading indicator view and toggles it. createView inflates the layout, replaces the
 * progress bar's indeterminate drawable with a circular one, and wraps the content in a new
 * LinearLayout that callers attach. setLoadingVisible later shows or hides the content, spinner
 * and text together. createView must run first, because it is the only place the three view fields
 * are assigned.
 */
package com.garrofen.mocha.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.garrofen.mocha.R;

import me.zhanghai.android.materialprogressbar.IndeterminateCircularProgressDrawable;

/**
 * @file RefreshProgressHelper.java
 * @brief 刷新中帮助类
 */

public class RefreshProgressHelper {
    View contentView;
    ProgressBar progressBar;
    View refreshText;
    LinearLayout container;

    public View createView(Context context) {

        // The layout is inflated without a parent, so its root's XML layout params are dropped;
        // the params built below are applied when it is added to the container.
        contentView = LayoutInflater.from(context)
                .inflate(R.layout.right_refresh_progress, null);
        progressBar = (ProgressBar) contentView.findViewById(R.id.right_refreshsprogress);
        progressBar.setIndeterminateDrawable(new IndeterminateCircularProgressDrawable(context));
        refreshText = contentView.findViewById(R.id.refresh_text);

        container = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // With match_parent width and a wrap_content height, the content is centered horizontally
        // inside the wrapper.
        params.gravity = Gravity.CENTER_HORIZONTAL;
        container.addView(contentView, params);

        return container;
    }

    /**
     * The container itself is never hidden, so hiding collapses only what is inside it. Calling
     * this before createView dereferences null fields.
     */
    public void setLoadingVisible(boolean visible) {
        if (visible) {
            contentView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            refreshText.setVisibility(View.VISIBLE);
        } else {
            contentView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            refreshText.setVisibility(View.GONE);
        }
    }
}
