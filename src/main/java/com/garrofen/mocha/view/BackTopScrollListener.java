/*
 * Scroll listener on the BackTop owner's list. It records the first visible item and, when
 * scrolling stops, shows or hides the back-to-top button depending on whether the list is away
 * from its top. It also finishes a jump to the top that BackTopClickListener started.
 */
package com.garrofen.mocha.view;

import android.view.View;
import android.widget.AbsListView;

final class BackTopScrollListener implements AbsListView.OnScrollListener {
	final BackTop owner;
	
	BackTopScrollListener(BackTop owner) {
		this.owner = owner;
	}

	@Override
	public final void onScroll(AbsListView view, final int firstVisibleItem, 
			int visibleItemCount, int totalItemCount) {
		// Stored both in the field and through setFirstVisibleItem. The idle handler below reads
		// the field.
		owner.firstVisible = firstVisibleItem;
		owner.setFirstVisibleItem(firstVisibleItem);
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case SCROLL_STATE_IDLE:
			// At the top, a visible button is hidden. Away from it, a button that is GONE is
			// shown. The visibility checks avoid hiding or showing twice.
			if (owner.firstVisible <= 0) {
				// 借助AbsListView回调, 隐藏允许点击的
				if (owner.button.getVisibility() == View.VISIBLE) {
					owner.hide();
				}
			} else {
				if (owner.button.getVisibility() == View.GONE) {
					owner.show();
				}
			}
			// When a tap started a smooth scroll, this runs once the list goes idle. It clears the
			// flag, places the list at position 0 with setSelection, and hides the button.
			if (owner.shown && owner.listView != null) {
				owner.shown = false;
				owner.listView.setSelection(0);
				owner.hide();
			}
			break;
		}
	}

}
