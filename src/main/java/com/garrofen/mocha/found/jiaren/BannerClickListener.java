/*
 * Opens the banner whose index is stored in the tapped view's tag, taking it from the activity's
 * banner list and passing it to ClickRouter with a fixed source label; missing data or an
 * out-of-range index does nothing.
 */
package com.garrofen.mocha.found.jiaren;

import android.view.View;

import com.garrofen.mocha.model.forum.BannerListModel;
import com.garrofen.mocha.util.ClickRouter;

import java.util.List;

final class BannerClickListener implements View.OnClickListener {
	final JiarenActivity activity;
	BannerClickListener(final JiarenActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(final View v) {
		if (this.activity.model == null) return;
		final List<BannerListModel> banners = this.activity.model.getBannerList();
		
		if (banners == null) return;
		
		final Object tag = v.getTag();
		
		int position = ((Integer) tag).intValue();
		
		if (position < 0 || position >= banners.size()) return;
		
		BannerListModel model = banners.get(position);
		
		ClickRouter.openBanner(this.activity, model, "嘉人");
	}
}
