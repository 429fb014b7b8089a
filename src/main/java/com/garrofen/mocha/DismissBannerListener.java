/*
 * Closes a banner layout on home when it is clicked: the layout is hidden first and then detached
 * from rootLayout, so it no longer takes part in layout.
 */
package com.garrofen.mocha;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Hide the layout and remove it from home's root layout when clicked.
 *
 */
final class DismissBannerListener implements View.OnClickListener {
    final Home home;
    final RelativeLayout layout;

    DismissBannerListener(Home home, RelativeLayout layout) {
        this.home = home;
        this.layout = layout;
    }


    @Override
    public final void onClick(View view) {
        this.layout.setVisibility(View.GONE);
        // If the layout is not a child of rootLayout, ViewGroup.removeView leaves the tree
        // unchanged and only the hide takes effect.
        this.home.rootLayout.removeView(layout);
    }
}
