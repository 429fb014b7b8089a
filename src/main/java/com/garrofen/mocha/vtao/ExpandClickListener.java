/*
 * Click handler that puts a video sale row into its collapsed state. It hides the extra product
 * list and the collapse control, shows the expand control, and records false on the model through
 * setExpand.
 */
package com.garrofen.mocha.vtao;

import android.view.View;

import com.garrofen.mocha.model.vtao.VideoSaleModel;

final class ExpandClickListener implements View.OnClickListener
{
	final VideoSaleAdapter adapter;
	final VideoSaleAdapter.ViewHolder holder;
	final VideoSaleModel model;

	ExpandClickListener(final VideoSaleAdapter adapter, final VideoSaleAdapter.ViewHolder holder, final VideoSaleModel model)
	{
		this.adapter = adapter;
		this.holder = holder;
		this.model = model;
	}

	@Override
	public final void onClick(final View v)
	{
		holder.productListMore.setVisibility(View.GONE);
		holder.expand.setVisibility(View.VISIBLE);
		holder.collapse.setVisibility(View.GONE);
		model.setExpand(false);
	}
}
