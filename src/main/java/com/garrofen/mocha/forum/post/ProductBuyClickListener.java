/*
 * Click handler for buying a product shown in a post. It logs an analytics event through TCAgent,
 * then hands the picture model's product id to PostDetailsActivity.openProductBuy.
 */
package com.garrofen.mocha.forum.post;

import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.model.forum.PostPicDataModel;

final class ProductBuyClickListener implements View.OnClickListener
{
	ProductBuyClickListener( PostDetailsActivity activity, PostPicDataModel model )
	{
		this.activity = activity;
		this.model = model;
	}

	@Override
    public final void onClick( View v )
    {
	    TCAgent.onEvent( activity.appContext, "帖子详情页-妆品购买点击次数" );
	    PostDetailsActivity.loadProduct( activity, model.getProductID() );
    }

	final PostDetailsActivity activity;
	final PostPicDataModel model;
}
