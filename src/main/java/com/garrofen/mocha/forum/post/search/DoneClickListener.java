/*
 * Closes the video picker, returning the selected videos wrapped in a NewVideoInfoModel under the
 * extra youpin_video_info with RESULT_OK.
 */
package com.garrofen.mocha.forum.post.search;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garrofen.mocha.model.video.NewVideoInfoModel;

final class DoneClickListener implements View.OnClickListener {
    final ChooseSearchVideo activity;

    DoneClickListener(ChooseSearchVideo chooseSearchVideo) {
        activity = chooseSearchVideo;
    }

    @Override
    public final void onClick(View view) {
        // With nothing selected no result is set, so the caller sees RESULT_CANCELED; the
        // activity's own selectedVideos list is what gets wrapped.
        if(activity.selectedVideos.size() > 0) {
            NewVideoInfoModel newInfo = new NewVideoInfoModel();
            newInfo.setVideoListModel(activity.selectedVideos);
            Intent intent = new Intent();
            intent.putExtra("youpin_video_info",newInfo);
            activity.setResult(Activity.RESULT_OK, intent);
        }
        activity.finish();
    }
}
