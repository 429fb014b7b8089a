/*
 * Reopens the search bar from the title bar's right image; showSearchLayout reuses the same bar
 * each time.
 */
package com.garrofen.mocha.youpin.album;

import android.view.View;

final class SearchClickListener implements android.view.View.OnClickListener {
	final SelectedAlbumPage activity;

	SearchClickListener(SelectedAlbumPage actiity) {
		this.activity = actiity;
	}

	@Override
	public final void onClick(View view) {
		activity.showSearchLayout();
	}
	
}
