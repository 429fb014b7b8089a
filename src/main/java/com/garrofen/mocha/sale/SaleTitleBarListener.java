/*
 * Handles the sale screen's title bar buttons. The left button does nothing, and the right button
 * opens NewProductLibActivity, started through the activity with its stored application context.
 */
package com.garrofen.mocha.sale;

import android.content.Intent;
import android.view.View;

import com.garrofen.mocha.found.NewProductLibActivity;
import com.garrofen.mocha.view.TitleBar;

final class SaleTitleBarListener implements TitleBar.TitleBarListener {
	
	final TodaySaleActivity activity;

	SaleTitleBarListener(TodaySaleActivity todaySaleActivity) {
		activity = todaySaleActivity;
	}

	@Override
	public final void onLeftClick() {
		
	}

	@Override
	public final void onRightBtnClick(View v) {
		activity.startActivity(new Intent(activity.context, NewProductLibActivity.class));
	}

}
