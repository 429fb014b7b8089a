/*
 * Handles taps on the second-level category list. Position 0 returns focus to the adapter's
 * selected view, clears the type and subitem selection and loads level-two items at index 0. Any
 * other newly tapped position focuses that row, unfocuses the previous one and loads items for the
 * position minus one.
 */
package com.garrofen.mocha.forum.post;

import android.view.View;
import android.widget.AdapterView;

import com.garrofen.mocha.product.list.TypeListAdapter;

/**
 * 二级分类点击事件
 */
final class Level2ItemClickListener implements AdapterView.OnItemClickListener {

    Level2ItemClickListener(ChooseProducts chooseProducts, TypeListAdapter category) {
        this.products = chooseProducts;
        this.category = category;
    }

    final ChooseProducts products;
    final TypeListAdapter category;

    private View selectedView;
    /**
     * This starts at 0 and is reset to 0 when the first entry is tapped, so it holds the last
     * non-zero position tapped since then.
     */
    private int selectedPosition;

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        products.collectUnselectedProducts();
        if (position == 0) {// 第一个 条目
            ChooseProducts.setTabItemFocus(selectedView, false);
            selectedView = category.selectedView;
            ChooseProducts.setTabItemFocus(selectedView, true);
            selectedPosition = 0;

            products.clearTypeSelection();
            products.onTypeSelected(null);
            products.loadTypeSubItems(0);
            return;
        }
        if (selectedPosition != position) {
            ChooseProducts.setTabItemFocus(view, true);
            // Before any non-zero tap, the row to unfocus comes from the adapter's selectedView.
            if (selectedView == null) {
                selectedView = category.selectedView;
            }
            ChooseProducts.setTabItemFocus(selectedView, false);
            selectedView = view;
            selectedPosition = position;
            // Row 0 is the extra first entry, so tapping position 3 loads level-two index 2.
            products.loadTypeSubItems(selectedPosition - 1);
        }
    }
}
