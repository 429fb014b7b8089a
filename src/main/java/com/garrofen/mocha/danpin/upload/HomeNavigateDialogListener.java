/*
 * Dialog button listener that calls Home.openYoupin with the upload activity, then finishes that
 * activity.
 */
package com.garrofen.mocha.danpin.upload;

import android.content.DialogInterface;

import com.garrofen.mocha.Home;

final class HomeNavigateDialogListener implements android.content.DialogInterface.OnClickListener {
    final VideoUpload upload;

    HomeNavigateDialogListener(VideoUpload upload) {
        this.upload = upload;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		new Home();
		Home.openYoupin(upload);
		upload.finish();
	}
}
