/*
 * Builds the swipe menu for each conversation row, which holds a single delete item with a red
 * background and a white title.
 */
package com.garrofen.mocha.message;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.garrofen.mocha.R;
import com.garrofen.mocha.subscribe.swipe.SwipeMenu;
import com.garrofen.mocha.subscribe.swipe.SwipeMenuCreator;
import com.garrofen.mocha.subscribe.swipe.SwipeMenuItem;
import com.garrofen.mocha.util.CommonUtils2;

final class SwipeMenuCreatorImpl implements SwipeMenuCreator {
	private final MessageCenterFragment activity;

	SwipeMenuCreatorImpl(MessageCenterFragment messageCenterActivity) {
		activity = messageCenterActivity;
	}

	@Override
	public void create(SwipeMenu menu) {
		// The menu item is created with the application context, while sizes and strings come from
		// the activity.
		SwipeMenuItem deleteItem = new SwipeMenuItem(this.activity.getActivity().getApplicationContext());
		deleteItem.background = new ColorDrawable(Color.rgb(255, 59, 48));
		// 90 dp is converted to pixels so the button has the same physical width on every screen
		// density.
		deleteItem.width = CommonUtils2.dipToPx(this.activity.getActivity(), 90.0F);
		deleteItem.title = this.activity.getResources().getString(R.string.delete);
		deleteItem.titleSize = 16;
		deleteItem.titleColor = Color.WHITE;
		// This is the only menu item; SwipeDeleteListener never checks the item index.
		menu.addMenuItem(deleteItem);
	}
}
