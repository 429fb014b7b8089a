/*
 * Opens the product detail screen for a tapped product row.
 */
package com.garrofen.mocha.found.jiaren;

import android.view.View;
import android.widget.AdapterView;

import com.garrofen.mocha.model.jiaren.JiarenProductModel;
import com.garrofen.mocha.product.details.NewProductDetailsActivity;

final class ProductItemClickListener implements AdapterView.OnItemClickListener
{
	private final JiarenActivity activity;

	ProductItemClickListener(final JiarenActivity jiarenActivity)
	{
		activity = jiarenActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Nothing happens until a model with a product list exists.
		if (activity.model == null || activity.model.getProductList() == null)
			return;
		int headerViewsCount = activity.listView.getHeaderViewsCount();
		// List positions include the header. Example: with one header, position 3 maps to product
		// index 2; header and footer positions fall outside the range and are ignored.
		int index = position - headerViewsCount;
		if (index >= 0 && index < activity.model.getProductList().size())
		{
			JiarenProductModel product = activity.model.getProductList().get(index);
			NewProductDetailsActivity.startWithOptions(activity, product.getId(), true, false, 0);
		}
	}
}
