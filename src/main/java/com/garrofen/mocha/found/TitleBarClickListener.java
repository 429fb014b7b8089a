/*
 * Title bar handler for the discovery page: the left button does nothing, and the right button
 * opens the search page through SelectedSearchPage with the application context.
 */
package com.garrofen.mocha.found;

import android.view.View;

import com.garrofen.mocha.search.SelectedSearchPage;
import com.garrofen.mocha.view.TitleBar;

final class TitleBarClickListener implements TitleBar.TitleBarListener {
	final FoundMainActivity activity;
	
	TitleBarClickListener(FoundMainActivity activity){
		this.activity = activity;
	}
	@Override
	public final void onLeftClick() {

	}

	@Override
	public final void onRightBtnClick(View v) {
		SelectedSearchPage.startSearch(null, false, activity.getApplicationContext());		
	}
}
