/*
 * Handles a like tap on a video row. A signed-out user is sent to login; otherwise the counter
 * changes at once and a background thread sends the like.
 */
package com.garrofen.mocha.youpin;

import android.view.View;
import android.widget.TextView;

import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.R;
import com.garrofen.mocha.model.selected.VideoMidListModel;
import com.garrofen.mocha.session.AppPrefs;

/**
 * 喜欢点击事件
 */
final class LikeClickListener implements View.OnClickListener {
    final VideoListAdapter adapter;
    final VideoMidListModel video;

    LikeClickListener(VideoListAdapter adapter, VideoMidListModel video) {
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public final void onClick(View v) {
        if (!AppPrefs.getInstance(adapter.context).hasAccount()) {
            Login.startLoginPage(adapter.context);
        } else {
            // The clicked view is the like counter itself, so it can be cast and updated directly.
            TextView likeNumber = (TextView) v;
            likeNumber.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.product_list_like_selected, 0, 0, 0);
            likeNumber.requestLayout();
            // Disabled immediately so that repeated taps cannot send more requests.
            likeNumber.setEnabled(false);
            // The shown count is the model's count plus one, so 12 becomes 13. The model itself
            // changes only in LikeRunnable, after the request returns a result.
            int number = video.getLikeCount() + 1;
            likeNumber.setText(String.valueOf(number));

            new Thread(new LikeRunnable(this, number)).start();
        }
    }
}
