package com.garrofen.mocha.profile;

import android.content.DialogInterface;
import android.net.Uri;

import com.garrofen.mocha.util.MediaUriUtils;

final class PhotoChoiceListener implements DialogInterface.OnClickListener
{
	PhotoChoiceListener(NewProfileActivity profileActivity)
	{
	  this.profileActivity = profileActivity;
	}

    public final void onClick(DialogInterface dialog, int which) {
        // Any index other than 0 or 1 does nothing.
        switch(which) {
        case 0: 
            MediaUriUtils.pickImage(profileActivity, 1, 1);
            return;

        case 1: 
            // Stored on the activity before the camera opens so the path outlives this listener.
            profileActivity.photoPath = com.garrofen.mocha.profile.NewProfileActivity.createPhotoPath();
            profileActivity.startCamera(Uri.parse((new StringBuilder("file://")).append(profileActivity.photoPath).toString()));
            break;
        }
    }

    final NewProfileActivity profileActivity;
}
