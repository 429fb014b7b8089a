/*
 * Dialog button handler that ignores which button was pressed and asks the album to remove dialog
 * 2016.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.content.DialogInterface;

final class Dialog2016CancelListener implements DialogInterface.OnClickListener {
	final NewAlbum album;
	
	Dialog2016CancelListener(NewAlbum album) {
		this.album = album;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		album.removeDialog(2016);
	}
}
