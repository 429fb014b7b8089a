/*
 * Handles a tap on the right cell of a brand row. It moves the highlight from the adapter's
 * selectedView to the tapped view, stores that view, then reports the pair's right brand to the
 * adapter's listener.
 */
package com.garrofen.mocha.product.list;

import android.view.View;

import com.garrofen.mocha.R;

final class BrandRightClickListener implements View.OnClickListener {
    final BrandListAdapter adapter;
    final BrandListAdapter.BrandPair pair;

    BrandRightClickListener(BrandListAdapter adapter, BrandListAdapter.BrandPair pair) {
        this.adapter = adapter;
        this.pair = pair;
    }

    @Override
    public final void onClick(View v) {
        v.setBackgroundResource(R.drawable.lib_3level_brand_box_selected);
        if (adapter.selectedView != null) {
            adapter.selectedView.setBackgroundResource(R.drawable.lib_3level_brand_box);
        }
        adapter.selectedView = v;
        adapter.listener.onBrandSelected(pair.right);
    }
}
