/*
 * Maps the title bar buttons to the activity. The left button finishes it, and the right one opens
 * the search bar and closes the filter panels.
 */
package com.garrofen.mocha.product.list;

import android.view.View;

import com.garrofen.mocha.view.TitleBar;

final class TitleBarEventHandler implements TitleBar.TitleBarListener {
    final ProductListActivity activity;

    TitleBarEventHandler(ProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLeftClick() {
        activity.finish();
    }

    @Override
    public final void onRightBtnClick(View view) {
        ProductListActivity.showSearchLayout(activity);
        ProductListActivity.closeAllTabs(activity);
    }
}
