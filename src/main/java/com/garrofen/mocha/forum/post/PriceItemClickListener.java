/*
 * When a price row is tapped, writes that price's display text and key into ChooseProducts,
 * refreshes the selection status and reloads products. It then moves the row highlight to the
 * tapped view.
 */
package com.garrofen.mocha.forum.post;

import android.view.View;
import android.widget.AdapterView;

import com.garrofen.mocha.model.Price;
import com.garrofen.mocha.product.list.SubItemListAdapter;

import java.util.List;

/**
 * 价格项目选中点击事件
 */
final class PriceItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * This is the row highlighted by the last tap. It starts null, so on the first tap it is the
     * view passed to be unhighlighted.
     */
    private View selectedView;

    PriceItemClickListener(ChooseProducts chooseProducts, List<Price> priceList) {
        this.products = chooseProducts;
        this.items = priceList;
    }

    final ChooseProducts products;
    final List<Price> items;

  @Override
  public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Runs before the price filter changes and the products reload.
        products.collectUnselectedProducts();
        Price selCate = items.get(position);
        products.priceText.setText(selCate.getDisplay());
        products.request.setPrice_key(selCate.getKey());
        products.resetPriceTab();
        products.loadProducts();

        // Tapping the already highlighted row still reloads products but leaves the highlight as
        // it is.
        if (view != selectedView) {
            SubItemListAdapter.applyFocusStyle(view, true);
            SubItemListAdapter.applyFocusStyle(selectedView, false);
            selectedView = view;
        }
    }
}
