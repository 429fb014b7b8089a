/*
 * Likes the post optimistically. After a login check it marks the button and disables it against
 * repeat likes. It then raises the shown count by one, sets the liked flag and sends the request
 * on a new thread.
 */
package com.garrofen.mocha.forum.post;

import android.view.View;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.R;

final class LikeClickListener implements View.OnClickListener {

    final PostDetailsActivity activity;

    LikeClickListener(PostDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!activity.prefs3.isLoggedIn()) {
            Login.startLoginPage(activity.appContext);
            return;
        }
        TCAgent.onEvent(activity.appContext, "赞帖子次数");

        TextView btn = (TextView) v;
        btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_zan_selected, 0, 0, 0);
        btn.requestLayout();
        btn.setEnabled(false);
        //update ui
        int newLikeCount = activity.postInfo.getLikeCount() + 1;
        activity.postInfo.setLikeCount(newLikeCount);
        activity.postInfo.setIToped(true);
        btn.setText(String.valueOf(newLikeCount));
        // send data
        new Thread(new LikeRequestRunnable(activity)).start();
    }
}
