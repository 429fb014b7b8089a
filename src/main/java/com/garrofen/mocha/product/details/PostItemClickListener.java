/*
 * On the post page (pageIndex 2), opens the clicked post through openPostDetails; position 0 and an
 * empty list are ignored.
 */
package com.garrofen.mocha.product.details;

import android.view.View;
import android.widget.AdapterView;

import com.garrofen.mocha.model.forum.PostListModel;

final class PostItemClickListener implements AdapterView.OnItemClickListener {
	
	final ProductDetailsActivity activity;

	PostItemClickListener(ProductDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (activity.pageIndex == 2 && activity.postList != null) {
			if (position == 0 || activity.postList.size() == 0) {
				return;
			}
			// Together these checks allow positions 1 to size, mapped to index position minus one;
			// for example, position 3 in a five-post list opens postList.get(2).
			if (position - 1 < activity.postList.size()
					&& position <= activity.postList.size()) {
				if (position <= activity.postList.size()) {
					PostListModel model = activity.postList.get(position - 1);
					if (model != null) {
						ProductDetailsActivity.openPostDetails(activity, model.getId());
					}
				}
			}
		}
	}

}
