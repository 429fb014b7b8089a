/*
 * Selects a tapped sub item. Its type filter is always applied and the products reload, while the
 * focus style and the level-3 flags move only when a different row is tapped.
 */
package com.garrofen.mocha.product.list;

import android.view.View;
import android.widget.AdapterView;

import com.garrofen.mocha.model.SubItem;

import java.util.List;

final class SubItemClickListener implements AdapterView.OnItemClickListener {
    final ProductListActivity activity;
    final List items;
    final SubItemListAdapter adapter;

    SubItemClickListener(ProductListActivity activity, List items, SubItemListAdapter adapter) {
        this.activity = activity;
        this.items = items;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SubItem item = (SubItem) items.get(position);
        ProductListActivity.selectSubItem(activity, item);
        // Before any tap, the highlighted row is the one the adapter last drew as focused.
        if (activity.focusedTypeView == null) {
            activity.focusedTypeView = adapter.selectedView;
        }
        if (activity.focusedTypeView != view) {
            SubItemListAdapter.applyFocusStyle(view, true);
            SubItemListAdapter.applyFocusStyle(activity.focusedTypeView, false);
            // Flags are kept in step with the style, so getView redraws the same focus after rows
            // are recycled.
            item.setLevel3Focus(true);
            if (activity.focusSubItem != null) {
                activity.focusSubItem.setLevel3Focus(false);
            }
            activity.focusSubItem = item;
            activity.focusedTypeView = view;
        }
    }
}
