/*
 * When a row is tapped, moves the highlight within the list of the currently selected tab, then
 * refreshes the shared adapter and records the tapped user's id through AppStoreUtils. On the
 * first tap, the row flagged by markCurrentUser is cleared through the activity's selected index.
 * Null separator rows are ignored.
 */
package com.garrofen.mocha.coin.rank;

import android.view.View;
import android.widget.AdapterView;

import com.garrofen.mocha.model.UserMochaValueModel;
import com.garrofen.mocha.util.AppStoreUtils;

final class RankItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * Last tapped row per tab, so its flag can be cleared on the next tap; both start at 0, so the
	 * first tap also clears row 0 unless it is the separator.
	 */
	private int oldPosition, newPosition;
	final RankActivity activity;

	RankItemClickListener(RankActivity acti) {
		activity = acti;

	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		UserMochaValueModel model = null;
		if (activity.oldRankTab.isSelected()) {
			model = activity.oldRankList.get(position);
		} else {
			model = activity.newRankList.get(position);
		}
		if (model != null) {
			if (activity.oldRankTab.isSelected()) {
				if (activity.oldSelectedIndex != -1) {
					activity.oldRankList.get(activity.oldSelectedIndex).setSelected(false);
					activity.oldSelectedIndex = -1;
				}
				if (activity.oldRankList.get(oldPosition) != null) {
					activity.oldRankList.get(oldPosition).setSelected(false);
				}
				activity.oldRankList.get(position).setSelected(true);
				oldPosition = position;
			} else {
				if (activity.newSelectedIndex != -1) {
					activity.newRankList.get(activity.newSelectedIndex).setSelected(false);
					activity.newSelectedIndex = -1;
				}
				if (activity.newRankList.get(newPosition) != null) {
					activity.newRankList.get(newPosition).setSelected(false);
				}
				activity.newRankList.get(position).setSelected(true);

				newPosition = position;
			}
			activity.adapter.notifyDataSetChanged();
			AppStoreUtils.recordRankSelection(activity.getApplicationContext(),model.getId());
		}
	}
}
