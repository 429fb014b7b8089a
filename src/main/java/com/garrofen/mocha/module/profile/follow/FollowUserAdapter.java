/*
 * Renders followed users as rows that show the user's header info, signature and a follow button,
 * and lets the button change the follow state. The base adapter inflates rows with
 * onNewCreateViewHolder and fills them with onNewBindViewHolder. The listener set during binding
 * writes the new follow state back into the AuthorUser held in the list, so the next time that
 * position is bound it shows the updated state.
 */
package com.garrofen.mocha.module.profile.follow;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.postphoto.AuthorUser;
import com.garrofen.mocha.widget.FollowView;
import com.garrofen.mocha.widget.UserInfoView;

import java.util.List;

public class FollowUserAdapter extends BaseRecyclerAdapter<FollowUserAdapter.UserViewHolder, AuthorUser> {

    public FollowUserAdapter(List<AuthorUser> data) {
        super(data);
    }

    @Override
    public void onNewBindViewHolder(final UserViewHolder holder, int position) {
        super.onNewBindViewHolder(holder, position);

        final AuthorUser user = mListData.get(position);
        if (user != null) {
            holder.mUserHead.setUserInfo(user);
            holder.mUserHead.setUserDes(user.signature);
            // Shows the stored followType on the button before the click listener is attached.
            holder.mFollowBtn.initFollowStatus(user.followType);
            // A listener is set on every bind and captures the user for this position, so a
            // recycled button acts on the user it currently shows.
            holder.mFollowBtn.setOnFollowListener(new FollowView.OnFollowClickListener() {
                @Override
                public void onClick(boolean isCheck) {
                    // followUser receives the current followType, and its return value is stored
                    // as the user's new followType.
                    user.followType = holder.mFollowBtn.followUser(holder.mFollowBtn.getContext(), user.uid, user.followType);
                }
            });
        }
    }

    @Override
    public UserViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.profile_follow_user_item, parent,false);
        return new UserViewHolder(view);
    }

    class UserViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_head)
        UserInfoView mUserHead;
        @BindView(R.id.follow_btn)
        FollowView mFollowBtn;

        public UserViewHolder(View itemView) {
            super(itemView);
            // Fills mUserHead and mFollowBtn, which onNewBindViewHolder reads.
            ButterKnife.bind(this, itemView);
        }
    }
}
