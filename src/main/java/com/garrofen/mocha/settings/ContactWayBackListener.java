/*
 * Title bar listener for ContactWay: the left button closes the screen without saving, and the
 * right button calls its save method.
 */
package com.garrofen.mocha.settings;

import android.view.View;

import com.garrofen.mocha.view.TitleBar;

final class ContactWayBackListener implements TitleBar.TitleBarListener {

	final ContactWay contactWay;
	
	ContactWayBackListener(ContactWay contactWay) {
		this.contactWay = contactWay;
	}
	
	@Override
	public final void onLeftClick() {
		contactWay.finish();
	}

	@Override
	public final void onRightBtnClick(View v) {
		contactWay.save();
	}

}
