/*
 * Starts the chosen photo source from dialog 10001. Item 0 opens the image picker under request
 * 1001; item 1 launches the camera under request 1002, writing to a new timestamped JPEG in the
 * cache directory. The activity's onActivityResult then uploads the result.
 */
package com.garrofen.mocha.selfie.upload;

import android.content.DialogInterface;

import com.garrofen.mocha.util.MediaUriUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

final class PhotoChoiceListener implements
        android.content.DialogInterface.OnClickListener {
    final UploadSelfiePhoto activity; // 也是调用的该活动的。

    PhotoChoiceListener(UploadSelfiePhoto activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Removing the dialog first lets the next tap rebuild it.
        activity.removeDialog(10001);
        switch (which) {
        case 0:
            MediaUriUtils.startImagePicker(activity, 1001,1);
            break;
        case 1:
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File appDir = new File(UploadSelfiePhoto.cacheDir);
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            // The name has one-second resolution, so two captures within the same second map to
            // the same file.
            File file = new File(UploadSelfiePhoto.cacheDir,
                    new SimpleDateFormat("yyMMddHHmmss").format(new Date())
                            + ".jpg");
            // Set before the camera starts, because the camera result gives no path back and
            // onActivityResult reads this field instead.
            activity.photoPath= file.getAbsolutePath();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            activity.startActivityForResult(intent, 1002);
            break;
        }
    }
}
