/*
 * Closes dialog 2014 and stores the picked index, shifted to count from 1, under which in the
 * shared bundle. Index 6 becomes 7 and opens 2015; any other index opens 2016.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.content.DialogInterface;
import android.os.Bundle;

final class WhichDialogListener implements DialogInterface.OnClickListener {
	final NewAlbum album;
	final Bundle bundle;
	
	WhichDialogListener(NewAlbum album, Bundle bundle) {
		this.album = album;
		this.bundle = bundle;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		album.removeDialog(2014);
		which = which + 1;
		bundle.putInt("which", which);
		if(which == 7){
			album.showDialog(2015,bundle);
		}else{
			album.showDialog(2016,bundle);
		}
	}
}
