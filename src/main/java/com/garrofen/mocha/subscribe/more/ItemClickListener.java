/*
 * Opens the publisher detail screen for a tapped row in the current tab, using the publisher user
 * id of that row's model.
 */
package com.garrofen.mocha.subscribe.more;

import android.view.View;
import android.widget.AdapterView;

import com.garrofen.mocha.model.subscribe.SubscribeRecommendModel;
import com.garrofen.mocha.subscribe.details.SubscribeDetails;

final class ItemClickListener implements AdapterView.OnItemClickListener {

	private final SubscribeMoreActivity activity;

	ItemClickListener(SubscribeMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// ListView positions include header views, so those are subtracted: with one header,
		// position 3 maps to list index 2. Taps on headers and footers give offsets outside the
		// list and are ignored.
		int offset = position - activity.listView.getHeaderViewsCount();
		
		SubscribeRecommendModel item = null;
		if (activity.tabType == 1) {
			if (activity.recommendList != null
					&& offset < activity.recommendList.size() && offset >= 0) {
			    item = activity.recommendList.get(offset);
			}
		} else {
			if (activity.hotList != null
					&& offset < activity.hotList.size() && offset >= 0) {
			    item = activity.hotList.get(offset);
			}
		}
		
		if (item != null) {
			SubscribeDetails.start(activity.context, item.getPublisherUserID());
		}
	}
}
