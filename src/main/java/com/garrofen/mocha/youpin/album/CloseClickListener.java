/*
 * Closes the album screen when the title bar's left image is tapped.
 */
package com.garrofen.mocha.youpin.album;

import android.view.View;

final class CloseClickListener implements android.view.View.OnClickListener {

	final SelectedAlbumPage activity;

	CloseClickListener(SelectedAlbumPage actiity) {
		this.activity = actiity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}

}
