/*
 * Public click handler that behaves the same as DismissBannerListener: it hides the given banner
 * layout and then removes it from home's rootLayout.
 */
package com.garrofen.mocha;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Hide the layout and remove it from home's root layout when clicked.
 *
 */
public final class DismissBannerClickListener implements View.OnClickListener {
    final Home home;
    final RelativeLayout layout;

    public DismissBannerClickListener(Home home, RelativeLayout layout) {
        this.home = home;
        this.layout = layout;
    }
    @Override
    public final void onClick(View view) {
        layout.setVisibility(View.GONE);
        // Removing the layout drops it from the view tree. Home must still hold rootLayout when
        // the click arrives, because it is read at click time.
        home.rootLayout.removeView(layout);
    }
}
