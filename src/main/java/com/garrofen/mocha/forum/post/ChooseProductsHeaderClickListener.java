/*
 * Toggles one product in ChooseProducts when a row of the pinned-header list is tapped. The row's
 * enabled flag flips, and owner.markProduct gets the section, the position and the new state.
 * owner.selectedCount moves by one and the choose button shows the count.
 */
package com.garrofen.mocha.forum.post;

import android.view.View;

final class ChooseProductsHeaderClickListener extends PinnedHeaderListView.OnSectionItemClickListener {
	private View lastView;
	final ChooseProducts owner;

	ChooseProductsHeaderClickListener(ChooseProducts owner) {
		this.owner = owner;
	}

	@Override
	public final void onSectionItemClick(View view, int section, int position) {
		// A repeat tap on the last view acts like any other tap, since lastView is that same view.
		if (this.lastView == view) {
			// Going from enabled to disabled adds one to the count, and the reverse subtracts one.
			// With a count of 2, tapping an enabled row gives 3 and the label "完成(3)".
			if (view.isEnabled()) {
				this.lastView.setEnabled(false);
				owner.setUserProductSelected(section, position, false);
				owner.selectedCount = (1 + owner.selectedCount);
			} else {
				this.lastView.setEnabled(true);
				owner.setUserProductSelected(section, position, true);
				owner.selectedCount = (-1 + owner.selectedCount);
			}
		} else if (view.isEnabled()) {
			view.setEnabled(false);
			owner.setUserProductSelected(section, position, false);
			owner.selectedCount = (1 + owner.selectedCount);
		}else {
			view.setEnabled(true);
			owner.setUserProductSelected(section, position, true);
			owner.selectedCount = (-1 + owner.selectedCount);
		}

		this.lastView = view;
		if (owner.selectedCount == 0){
			owner.chooseButton.setText("完成");
		} else {
			owner.chooseButton.setText("完成(" + owner.selectedCount+")");
		}
	}
}
