/*
 * Likes a floor on tap. Logged-out users are sent to the login screen. For logged-in users, the
 * tapped counter and the floor model update at once, and then FloorReplyAdapter.executeFloorTask sends
 * the like.
 */
package com.garrofen.mocha.danpin.video;

import android.view.View;
import android.widget.TextView;

import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.R;
import com.garrofen.mocha.model.danpin.details.reply.VideoFloorReplyModel;

/**
 * : 对楼层点赞的事件监听
 *
 */
final class FloorLikeClickListener implements View.OnClickListener {
    final FloorReplyAdapter adapter;
    final VideoFloorReplyModel floor;

    FloorLikeClickListener(FloorReplyAdapter adapter, VideoFloorReplyModel floor) {
        this.adapter = adapter;
        this.floor = floor;
    }

    @Override
    public final void onClick(View v) {

        if (!adapter.userSession.isLogin()) {
            //跳转到登录页
            Login.startLoginPage(adapter.context);
        } else {
            //直接执行点赞功能
            TextView textView = (TextView) v;
            // The clicked view must be a TextView for the cast; disabling it stops a second like
            // from the same view.
            textView.setEnabled(false);
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_zan_selected, 0, 0, 0);
            int likeCount = floor.getLikeCount();
            likeCount++;
            textView.setText(String.valueOf(likeCount));
            // Writing the count and the liked flag back to the model means a later rebind shows
            // the new state. For example, 5 likes becomes 6 both on screen and in the model.
            floor.setLikeCount(likeCount);
            floor.setILike(true);
            adapter.executeFloorTask(floor.getId());
        }

    }
}
