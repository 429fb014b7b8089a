/*
 * Builds the children of a LinearLayout from an IndexItem. setAdapter adds item.getPosition()
 * views, one getItemView call each, gives each view its loop index 0, 1, 2 and so on as its id,
 * attaches an IndexListClickListener, and then keeps the item in adapter.
 */
package com.garrofen.mocha;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class IndexListView extends LinearLayout {

	/**
	 * Set only by setOnItemClickListener. It is null until a listener is registered.
	 */
	OnItemClickListener itemClickListener;
	IndexItem adapter;

	public IndexListView(Context context) {
		super(context);
	}

	public IndexListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(IndexItem item) {
		for (int index = 0; index < item.getPosition(); index++) {
			View child = item.getItemView();
			child.setId(index);
			child.setOnClickListener(new IndexListClickListener(this));
			addView(child);
		}
		adapter = item;
	}

	public void setItemFocus(int position) {
		IndexItem item = adapter;
		View child = getChildAt(position);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		itemClickListener = listener;
	}

	public interface OnItemClickListener {

	}
}
