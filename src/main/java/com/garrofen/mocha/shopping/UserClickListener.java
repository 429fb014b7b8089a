/*
 * Opens the profile of the user attached to a tapped list row, looking the row up in the adapter's
 * items.
 */
package com.garrofen.mocha.shopping;

import android.view.View;

import com.garrofen.mocha.profile.NewProfileActivity;

final class UserClickListener implements View.OnClickListener {
	final TopicItemAdapter adapter;

	UserClickListener(TopicItemAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		// The view's tag must hold the row's Integer position, or the unboxing in get fails.
		Integer pos = (Integer) v.getTag();
		if (adapter.items.get(pos).getUser() != null) {
			NewProfileActivity.start(adapter.context,
					adapter.items.get(pos.intValue())
							.getUser().getUid());
		}
	}
}
