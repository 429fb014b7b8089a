/*
 * Routes the choice made in the add-video dialog: search, one of two video sources passed to
 * chooseVideoSource, or dialog 1002 for any other index.
 */
package com.garrofen.mocha.forum.post;

import android.content.DialogInterface;
import android.content.Intent;

import com.garrofen.mocha.forum.post.search.ChooseSearchVideo;

/**
 * 选择添加视频的方式
 */
final class MediaChoiceDialogListener implements DialogInterface.OnClickListener {

    final MakePostActivity activity;

    MediaChoiceDialogListener(MakePostActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Without youpinVideo the search entry is absent, so the index shifts up by one: tapping
        // item 0 then means source 1.
        if (!activity.youpinVideo) {
            which++;
        }
        switch (which) {
            case 0:
                // Search opens only while the attachment limit is not reached; otherwise the tap
                // does nothing here.
                if (activity.isAttachmentLimitReached(activity.attachments.size())) {
                    return;
                }
                activity.startActivityForResult(
                        new Intent(activity.getApplicationContext(), ChooseSearchVideo.class),
                        7);
                break;
            case 1:
                activity.chooseVideoSource(1);
                break;
            case 2:
                activity.chooseVideoSource(2);
                break;
            default:
                activity.showDialog(1002);
                break;
        }
    }
}
