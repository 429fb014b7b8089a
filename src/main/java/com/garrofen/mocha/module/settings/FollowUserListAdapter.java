/*
 * Adapter for a list of users in which each row shows an AuthorUser's info and signature in a
 * UserInfoView and a follow button in a FollowView. Rows come from the base adapter's mListData.
 * The button is hidden on the row whose uid matches the signed-in uid from PreferenceStore.
 */
package com.garrofen.mocha.module.settings;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.postphoto.AuthorUser;
import com.garrofen.mocha.widget.FollowView;
import com.garrofen.mocha.widget.UserInfoView;

import java.util.List;

/**
 * 关注列表
 */
public class FollowUserListAdapter extends BaseRecyclerAdapter<FollowUserListAdapter.UserViewHolder, AuthorUser> {

    public FollowUserListAdapter(List<AuthorUser> authorUserList) {
        super(authorUserList);
    }

    @Override
    public void onNewBindViewHolder(final UserViewHolder holder, int position) {
        super.onNewBindViewHolder(holder, position);
        // A null entry skips all setup, so the row keeps whatever views and listener it had from
        // its previous binding.
        final AuthorUser item = mListData.get(position);
        if (item != null) {
            holder.mUserHead.setUserInfo(item);
            holder.mUserHead.setUserDes(item.signature);
            holder.mFollowBtn.initFollowStatus(item.followType);
            holder.mFollowBtn.setOnFollowListener(new FollowView.OnFollowClickListener() {
                @Override
                public void onClick(boolean isFollow) {
                    // The value returned by followUser replaces the item's followType, so when the
                    // row is bound again initFollowStatus shows the status after the click.
                    item.followType = holder.mFollowBtn.followUser(holder.mFollowBtn.getContext(), item.uid, item.followType);
                }
            });

            final PreferenceStore preferenceStore = PreferenceStore.getInstance(holder.itemView.getContext());
            // Visibility is set in both branches because rows are recycled, and a button hidden
            // for the signed-in user would otherwise stay hidden for the next item bound to that
            // row.
            if(item.uid == preferenceStore.getUid()) {
                holder.mFollowBtn.setVisibility(View.GONE);
            } else {
                holder.mFollowBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public UserViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_follow_user_item, parent, false);
        return new UserViewHolder(itemView);
    }

    class UserViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.user_head)
        UserInfoView mUserHead;
        @BindView(R.id.follow_btn)
        FollowView mFollowBtn;

        public UserViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
