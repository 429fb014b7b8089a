/*
 * Picking a topic row loads that topic by its id and then closes the rankPopup.
 */
package com.garrofen.mocha.selfie;

import android.view.View;
import android.widget.AdapterView;

final class TopicItemClickListener implements AdapterView.OnItemClickListener {

	final SelfieActivity activity;
	
	TopicItemClickListener(SelfieActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// A null list or an out-of-range position returns early and leaves the popup open.
		if (this.activity.topicList == null || position >= this.activity.topicList.size()) {
			return;
		}
		int topicId = this.activity.topicList.get(position).getId();
		SelfieActivity.startLoadTopic(this.activity, topicId);		
		this.activity.rankPopup.dismiss();
	}

}
