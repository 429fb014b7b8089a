/*
 * One-shot layout listener that stores the header content height in the picture list's
 * headerHeight after layout, then unregisters itself.
 */
package com.garrofen.mocha.forum.view;

import android.view.ViewTreeObserver;

final class RefreshPicListViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final RefreshPicListView listView;

    RefreshPicListViewLayoutListener(RefreshPicListView listView) {
        this.listView = listView;
    }

    public final void onGlobalLayout() {
        listView.headerHeight = listView.headerContentView.getHeight();
        @SuppressWarnings("deprecation")
        ViewTreeObserver viewTreeObserver = this.listView.getViewTreeObserver();
        // Removed after the first call, so later layouts leave headerHeight unchanged.
        viewTreeObserver.removeGlobalOnLayoutListener(this);
    }
}
