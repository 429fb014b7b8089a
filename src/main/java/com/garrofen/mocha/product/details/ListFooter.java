/*
 * Builds a list footer from two inflated parts, a plain footer and a loading indicator, placed
 * side by side in one LinearLayout. The setters then show or remove each part on its own.
 * createFooterView must run before either setter, because the setters use the views it stores.
 */
package com.garrofen.mocha.product.details;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.garrofen.mocha.R;

/**
 * Footer of the ListView on the product details page
 */
public final class ListFooter {
    View footerView;
    View loadingView;
    View progressBar;

    public View createFooterView(Context context) {
        footerView = LayoutInflater.from(context).inflate(R.layout.activity_product_details_list_footer, null);
        loadingView = LayoutInflater.from(context).inflate(R.layout.activity_product_details_list_footer_loading, null);
        progressBar = loadingView.findViewById(R.id.progressBar1);

        LinearLayout layout = new LinearLayout(context);
        // Each part fills the parent's width and wraps its height; the footer is centred
        // vertically and the loading part is centred both ways.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        layout.addView(footerView, params);

        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        layout.addView(loadingView, params);

        return layout;
    }

    public void setFooterVisible(boolean show) {
        if (show) {
            footerView.setVisibility(View.VISIBLE);
        } else {
            footerView.setVisibility(View.GONE);
        }
    }

    public void setLoadingVisible(boolean show) {
        // Showing restores both the progress bar and its container, and hiding removes both from
        // layout, so the bar is never left hidden inside a visible container.
        if (show) {
            progressBar.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
        }
    }
}
