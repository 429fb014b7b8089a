/*
 * Connects the search bar to the activity. Dismissing hides the keyboard and the search layout, and a search
 * puts the keyword in the title bar before starting a product search.
 */
package com.garrofen.mocha.product.list;

import android.view.View;

import com.garrofen.mocha.lib.SearchBar;

final class ProductListStateListener implements SearchBar.SearchListener {
    final ProductListActivity activity;

    ProductListStateListener(ProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        ProductListActivity.hideKeyboard(activity);
        activity.searchLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onSearch(String keyword) {
        activity.titleBar.setTitle(keyword);
        ProductListActivity.searchByKeyword(activity, keyword);
    }
}
