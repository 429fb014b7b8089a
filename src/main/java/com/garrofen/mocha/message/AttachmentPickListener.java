/*
 * Handles taps in the attachment grid: item 0 opens an openable image picker, item 1 opens the
 * camera with an output URI from the activity, and any other position does nothing.
 */
package com.garrofen.mocha.message;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class AttachmentPickListener implements AdapterView.OnItemClickListener {
    final PrivateChatActivity activity;

    AttachmentPickListener(PrivateChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (position == 0) {
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setType("image/*");
            // Request code 2000 lets the activity's result handler tell a gallery pick apart from
            // the camera result, which comes back under 2001.
            activity.startActivityForResult(intent, 2000);
        } else if (position == 1) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra("output", PrivateChatActivity.createPhotoUri(activity));
            activity.startActivityForResult(intent, 2001);
        }
    }
}
