/*
 * On click, shows the content scroll view and plays the zoom_enter animation on it, loading the
 * animation again on every click.
 */
package com.garrofen.mocha.product.details;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.garrofen.mocha.R;

// 缩放点击监听
final class ZoomInClickListener implements View.OnClickListener {

	final ProductDetailsActivity activity;
	
	ZoomInClickListener(ProductDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Made visible first, since an animation on a hidden view would not be seen.
		activity.contentScroll.setVisibility(View.VISIBLE);
		Animation animation = AnimationUtils.loadAnimation(activity.context,
				R.anim.zoom_enter);
		activity.contentScroll.startAnimation(animation);
	}
}
