/*
 * Routes a choice dialog's selection: item 0 opens dialog 2010 with the bundle, item 1 opens 2011
 * without it, and any other index opens 2020.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.content.DialogInterface;
import android.os.Bundle;

final class ChoiceDialogListener implements DialogInterface.OnClickListener {
	final NewAlbum album;
	final Bundle bundle;
	
	 ChoiceDialogListener(NewAlbum album, Bundle bundle) {
		this.album = album;
		this.bundle = bundle;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if(which == 0){
			album.showDialog(2010,bundle);
		}else if(which == 1){
			album.showDialog(2011);
		}else{
			album.showDialog(2020);
		}
	}
}
