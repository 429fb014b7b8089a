/*
 * Opens the product details screen when the current video data has type 1 and non-empty data info,
 * which is parsed as the product id.
 */
package com.garrofen.mocha.danpin.video;

import android.view.View;

import com.garrofen.mocha.product.details.NewProductDetailsActivity;

final class ProductClickListener2 implements View.OnClickListener
{
	final DanPinVideoDetails details;

	ProductClickListener2(DanPinVideoDetails details)
	{
		this.details = details;
	}

	@Override
	public void onClick(View v)
	{
		// Data type 1 carries a product id.
		if (details.currentVideoData.getDataType() == 1)
		{
			if (!details.currentVideoData.getDataInfo().equals(""))
			{
				// parseInt throws NumberFormatException when the info is not a decimal integer.
				NewProductDetailsActivity.start(details.appContext,
						Integer.parseInt(details.currentVideoData.getDataInfo()));
			}
		}
	}
}
