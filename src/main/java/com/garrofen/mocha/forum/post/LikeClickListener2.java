/*
 * Likes a floor. A logged-out user is sent to login; otherwise the tapped TextView updates at once
 * (disabled, selected icon, count plus one), the floor model is marked as liked, and the adapter's
 * likeFloor sends the request.
 */
package com.garrofen.mocha.forum.post;

import android.view.View;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.R;
import com.garrofen.mocha.model.forum.PostFloorModel;

/**
 * 赞楼层
 */
final class LikeClickListener2 implements View.OnClickListener {
    final PostFloorAdapter holder;

    final PostFloorModel floor;

    LikeClickListener2(PostFloorAdapter holder, PostFloorModel floor) {
        this.holder = holder;
        this.floor = floor;
    }

    @Override
    public final void onClick(View v) {
        
        if (!this.holder.userSession.isLoggedIn()) {
            Login.startLoginPage(holder.context);
        } else {
            
            TCAgent.onEvent(this.holder.context, "赞楼层次数");
            // The clicked view must be the TextView that shows the like count, or this cast
            // throws.
            TextView view = (TextView) v;

            // 点赞后，设置不可点击和赞增加1
            view.setEnabled(false);
            view.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.icon_zan_selected, 0, 0, 0);
           
            // Example: a count of 4 shows 5, and the model is set to 5 too, so the label and the
            // model agree.
            int count = floor.getLikeCount() + 1;
            view.setText(String.valueOf(count));
            floor.setLikeCount(count);
            floor.setIToped(true);

            PostFloorAdapter.startFloorThread(this.holder, floor.getId());
        }
       
    }
}
