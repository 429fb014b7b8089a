/*
 * Handles the choice in the head photo dialog by item index: 0 opens the image picker through
 * MediaUriUtils.pickImage, 1 starts the activity's capture flow, and any other index does nothing.
 * These indices must match the order of the dialog's items.
 */
package com.garrofen.mocha.profile;

import android.content.DialogInterface;

import com.garrofen.mocha.util.MediaUriUtils;

/**
 * headphoto dialog listener
 *
 */
final class EditProfileDialogListener implements DialogInterface.OnClickListener {

    final EditProfileActivity activity;

    EditProfileDialogListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            //相册
            case 0:
                MediaUriUtils.pickImage(activity, 1, 1);
                break;
            //拍摄
            case 1:
                activity.takePhoto();
                break;
            default:
                break;
        }
    }
}
