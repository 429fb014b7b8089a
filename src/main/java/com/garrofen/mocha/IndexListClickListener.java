/*
 * Click handler bound to an IndexListView. On each click it reads the clicked view's id when the
 * list has an item click listener set, and again when it has an adapter set.
 */
package com.garrofen.mocha;

import android.view.View;

final class IndexListClickListener implements View.OnClickListener {
	final IndexListView listView;
	
	IndexListClickListener(IndexListView listView) {
		this.listView = listView;
	}
	
	@Override
	public final void onClick(View v) {
		if (this.listView.itemClickListener != null) {
			IndexListView.OnItemClickListener listener = this.listView.itemClickListener;
			v.getId();
		}
		if (this.listView.adapter != null) {
			IndexItem item = this.listView.adapter;
			v.getId();
		}
	}
}
