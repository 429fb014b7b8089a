/*
 * One-shot layout listener that copies the header content's laid-out height into the list's
 * headerHeight after the first layout pass, then unregisters itself.
 */
package com.garrofen.mocha.forum.view;

import android.view.ViewTreeObserver;

final class RefreshListViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final RefreshListView listView;

    RefreshListViewLayoutListener(RefreshListView listView) {
        this.listView = listView;
    }

    @SuppressWarnings("deprecation")
    public final void onGlobalLayout() {
        listView.headerHeight = listView.headerContentView.getHeight();
        @SuppressWarnings("deprecation")
        ViewTreeObserver viewTreeObserver = this.listView.getViewTreeObserver();
        // Removing itself means later layouts do not overwrite headerHeight.
        viewTreeObserver.removeGlobalOnLayoutListener(this);
    }
}
