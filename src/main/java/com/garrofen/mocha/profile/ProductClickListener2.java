/*
 * Handles a tap on one product thumbnail by reporting the product's id to the adapter's
 * productListener. The listener is read at tap time, so one set after binding still gets the tap,
 * and a null listener drops it.
 */
package com.garrofen.mocha.profile;

import android.view.View;

import com.garrofen.mocha.model.UserProduct;

final class ProductClickListener2 implements View.OnClickListener
{
	ProductClickListener2(ProductAdapter adapter, UserProduct product)
	{
		this.adapter = adapter;
		this.product = product;
	}

	@Override
	public void onClick(View v) 
	{
		if(adapter.productListener != null)
            adapter.productListener.onItemAction(product.getProductID());
	}
	
	final ProductAdapter adapter;
	final UserProduct product;
}
