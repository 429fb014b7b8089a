/*
 * Handles a like tap: without an account it opens the login page, otherwise it updates the tapped
 * view at once and sends the like on a background thread through VideoLikeTask.
 */
package com.garrofen.mocha.youpin;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.R;
import com.garrofen.mocha.model.selected.VideoMidListModel;
import com.garrofen.mocha.session.AppPrefs;

// 点赞功能
final class VideoLikeClickListener implements OnClickListener {
    final VideoListAdapter2 adapter;
    final VideoMidListModel video;

    VideoLikeClickListener(VideoListAdapter2 adapter, VideoMidListModel video) {
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public final void onClick(View v) {
        if (!AppPrefs.getInstance(adapter.context).hasAccount()) {
            Login.startLoginPage(adapter.context);
        } else {
            // Shows the result right away: the selected icon, a disabled view to block repeat
            // taps, and the count plus one, e.g. 7 becomes 8.
            TextView likeView = (TextView) v;
            likeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.product_list_like_selected, 0, 0, 0);
            likeView.requestLayout();
            likeView.setEnabled(false);
            int likeCount = video.getLikeCount() + 1;
            likeView.setText(String.valueOf(likeCount));
            new Thread(new VideoLikeTask(this, likeCount)).start();
        }
    }
}
