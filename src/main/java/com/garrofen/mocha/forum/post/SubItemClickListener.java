/*
 * Handles taps on third-level items. It passes the tapped SubItem to ChooseProducts on every tap.
 * When a different row is tapped, it moves both the view highlight and the level-3 focus flag from
 * the previous row and item to the new ones. The previous row and item are kept in ChooseProducts
 * fields that are shared with the other listeners.
 */
package com.garrofen.mocha.forum.post;

import android.view.View;
import android.widget.AdapterView;

import com.garrofen.mocha.model.SubItem;
import com.garrofen.mocha.product.list.SubItemListAdapter;

import java.util.List;

/**
 * 三级分类点击事件
 */
final class SubItemClickListener implements AdapterView.OnItemClickListener {
    SubItemClickListener(ChooseProducts chooseProducts, List<SubItem> subItemList, SubItemListAdapter subItemListAdapter) {
        this.products = chooseProducts;
        this.items = subItemList;
        this.selectionHelper = subItemListAdapter;
    }

    final ChooseProducts products;
    final List<SubItem> items;
    final SubItemListAdapter selectionHelper;

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        products.collectUnselectedProducts();
        SubItem selectedSub = items.get(position);
        products.onTypeSelected(selectedSub);
        if (products.selectedTypeView != view) {
            // Before any tap, the row to unhighlight is taken from the adapter's selectedView.
            if (products.selectedTypeView == null) {
                products.selectedTypeView = this.selectionHelper.selectedView;
            }
            SubItemListAdapter.applyFocusStyle(view, true);
            SubItemListAdapter.applyFocusStyle(products.selectedTypeView, false);
            selectedSub.setLevel3Focus(true);
            // This is null until an item has been focused, so the first tap only sets the new
            // flag.
            if (products.selectedSubItem != null) {
                products.selectedSubItem.setLevel3Focus(false);
            }
            products.selectedSubItem = selectedSub;
            products.selectedTypeView = view;
        }
    }
}
