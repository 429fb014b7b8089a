/*
 * Links the search bar to ChooseProducts. Dismissing it hides the soft input and the search
 * layout. Submitting collects unselected products, toggles the keyboard and loads results for the
 * keyword.
 */
package com.garrofen.mocha.forum.post;

import android.view.View;

import com.garrofen.mocha.lib.SearchBar;
import com.garrofen.mocha.util.CommonUtils2;

/**
 * 搜索栏回调
 */
final class ChooseProductsLoadCallback implements SearchBar.SearchListener {

    ChooseProductsLoadCallback(ChooseProducts chooseProducts) {
        this.products = chooseProducts;
    }

    final ChooseProducts products;

    @Override
    public final void onDismiss() {
        products.hideKeyboard();
        products.searchLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onSearch(String keyword) {
        products.collectUnselectedProducts();
        CommonUtils2.toggleKeyboard(products.context);
        products.searchProducts(keyword);
    }
}
