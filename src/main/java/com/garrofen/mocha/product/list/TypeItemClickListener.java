/*
 * Handles taps on the left type list. Row 0 is the all-types row, and row n stands for type n - 1.
 */
package com.garrofen.mocha.product.list;

import android.view.View;
import android.widget.AdapterView;

final class TypeItemClickListener implements AdapterView.OnItemClickListener {
    final ProductListActivity activity;
    final TypeListAdapter adapter;

    private View selectedView;
    private int selectedPosition;

    TypeItemClickListener(ProductListActivity activity, TypeListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Row 0 highlights the adapter's selectedView, clears type and sub item focus in the
        // activity, and shows the sub items for index 0.
        if (position == 0) {
            ProductListActivity.setTypeItemFocus(selectedView, false);
            selectedView = adapter.selectedView;
            ProductListActivity.setTypeItemFocus(selectedView, true);
            activity.clearTypeFocus();
            ProductListActivity.selectSubItem(activity, null);
            activity.showSubItems(0);
            selectedPosition = 0;
        } else {
            // selectedPosition starts at 0, so the first tap on any type row passes. Repeat taps
            // on the same row do nothing.
            if (selectedPosition != position) {
                ProductListActivity.setTypeItemFocus(view, true);

                // Before any tap, the old highlight is the row the adapter drew as selected.
                if (selectedView == null) {
                    selectedView = adapter.selectedView;
                }
                ProductListActivity.setTypeItemFocus(selectedView, false);
                selectedView = view;
                selectedPosition = position;
                // The header row shifts indexes by one, so tapping row 3 shows the sub items of
                // type index 2.
                activity.showSubItems(selectedPosition - 1);
            }
        }
    }
}
