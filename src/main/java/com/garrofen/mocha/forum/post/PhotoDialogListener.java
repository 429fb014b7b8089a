/*
 * Handles the photo dialog: item 0 opens the camera through MediaUriUtils with arguments 2 and -1,
 * and item 1 opens the album.
 */
package com.garrofen.mocha.forum.post;

import android.content.DialogInterface;

import com.garrofen.mocha.util.MediaUriUtils;

/**
 * 对话框(摄像头和相册)
 */
final class PhotoDialogListener implements DialogInterface.OnClickListener {

    final MakePostActivity activity;

    PhotoDialogListener(MakePostActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other index falls through the switch and does nothing.
        switch (which) {
            case 0: //camera
                MediaUriUtils.openCamera(activity, 2, -1);
                break;
            case 1: //album
                activity.openAlbum();
                break;
        }
    }
}
