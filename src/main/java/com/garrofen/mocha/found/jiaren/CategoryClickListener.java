/*
 * Handles a tap on a category entry in the activity's popup: it always closes the popup first,
 * then, unless the tapped entry is already selected, stores that category's id on the activity and
 * asks it to load data again.
 */
package com.garrofen.mocha.found.jiaren;

import android.view.View;
import android.widget.RelativeLayout;

import com.garrofen.mocha.model.jiaren.JiarenCategoryModel;

import java.util.List;

final class CategoryClickListener implements View.OnClickListener {
	final JiarenActivity activity;
	CategoryClickListener(final JiarenActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(final View v) {
		this.activity.popupWindow.dismiss();
		// The selected state of the row's first child marks the current category, so tapping it
		// again does nothing beyond closing the popup.
		if ((this.activity.model == null || ((RelativeLayout) v).getChildAt(0).isSelected())) return;
		final Integer position = (Integer) v.getTag();
		final List<JiarenCategoryModel> categories = this.activity.model.getCategoryList();
		
		if ((categories == null || position < 0 || position >= categories.size())) return;
		this.activity.categoryId = categories.get(position).getId();
		
		this.activity.loadData(true);
	}
}
