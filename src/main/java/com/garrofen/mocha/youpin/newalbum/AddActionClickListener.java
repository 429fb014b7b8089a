/*
 * Routes a click in the plus action grid to the panel's matching open method by position. The
 * order must match AddActionAdapter's icon and label arrays, and any other position does nothing.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

final class AddActionClickListener implements OnItemClickListener {
	final ReplyInputPanel owner;
	AddActionClickListener(ReplyInputPanel inputPanel) {
		this.owner = inputPanel;
	}
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		switch (position) {
			case 0:
				owner.openImagePost();
				break;
			case 1:
				owner.openMakeupPost();
				break;
			case 2:
				owner.openPostPost();
				break;
			case 3:
				owner.openVideoPost();
				break;
			case 4:
				owner.openAtMention();
				break;
		}
	}
}
