/*
 * Click handler that opens the product details screen for the product attached to a post picture.
 * It passes the activity's application context and the model's product id, and changes no state.
 */
package com.garrofen.mocha.forum.post;

import android.view.View;

import com.garrofen.mocha.model.forum.PostPicDataModel;
import com.garrofen.mocha.product.details.NewProductDetailsActivity;

final class ProductDetailsOpenListener implements View.OnClickListener
{
	ProductDetailsOpenListener( PostDetailsActivity activity, PostPicDataModel model )
	{
		this.activity = activity;
		this.model = model;
	}

	@Override
    public final void onClick( View v )
    {
	    NewProductDetailsActivity.start( activity.appContext, model.getProductID() );
    }

	final PostDetailsActivity activity;
	final PostPicDataModel model;
}
