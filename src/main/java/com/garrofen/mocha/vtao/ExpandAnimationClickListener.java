/*
 * Expands a row's extra products: it makes productListMore visible, plays the translate_top_enter
 * animation with an accelerating interpolator, swaps the expand control for the collapse one, and
 * records the state on the model so VideoSaleAdapter keeps it on rebind.
 */
package com.garrofen.mocha.vtao;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.vtao.VideoSaleModel;

final class ExpandAnimationClickListener implements View.OnClickListener {
	final VideoSaleAdapter adapter;
	final VideoSaleAdapter.ViewHolder holder;
	final VideoSaleModel model;

	ExpandAnimationClickListener(VideoSaleAdapter adapter, VideoSaleAdapter.ViewHolder holder, VideoSaleModel model) {
		this.adapter = adapter;
		this.holder = holder;
		this.model = model;
	}

	@Override
	public final void onClick(View v) {
		View productListMore = holder.productListMore;

		Animation anim = AnimationUtils.loadAnimation(productListMore.getContext(), R.anim.translate_top_enter);
		anim.setInterpolator(new AccelerateInterpolator());

		// Visibility is set before startAnimation because a GONE view is not drawn, so the
		// animation would not be seen.
		productListMore.setVisibility(View.VISIBLE);
		productListMore.startAnimation(anim);
		holder.expand.setVisibility(View.GONE);
		holder.collapse.setVisibility(View.VISIBLE);
		model.setExpand(true);
	}
}
