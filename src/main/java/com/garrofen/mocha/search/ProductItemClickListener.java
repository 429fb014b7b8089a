/*
 * Opens the product details screen for the tapped row of the product results list.
 */
package com.garrofen.mocha.search;

import android.view.View;
import android.widget.AdapterView;

import com.garrofen.mocha.model.sale.NewProductListModel;
import com.garrofen.mocha.product.details.NewProductDetailsActivity;

final class ProductItemClickListener implements AdapterView.OnItemClickListener {
	ProductItemClickListener(SearchProductFragment fragment) {
		this.productFragment = fragment;
	}

	final SearchProductFragment productFragment;

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Header rows are subtracted from the ListView position: with one header, position 3 is
		// product 2. Positions before the first product or past the last one, such as footers, do
		// nothing.
		position = position
				- productFragment.mProductListView.getHeaderViewsCount();
		if ((position >= productFragment.mProductList.size())
				|| (position < 0)) {
			return;
		} else {
			NewProductListModel model = productFragment.mProductList
					.get(position);
			NewProductDetailsActivity.start(productFragment.mContext,
					model.getPid());
		}
	}
}
