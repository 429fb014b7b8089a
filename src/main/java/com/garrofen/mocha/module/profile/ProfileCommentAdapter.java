/*
 * Adapts a list of ProfileCommentModel to rows inflated from profile_comment_item. Each row shows
 * the label as the source, the reply text, the active user and the formatted creation time.
 */
package com.garrofen.mocha.module.profile;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.profile.ProfileCommentModel;
import com.garrofen.mocha.utils.TimeUtils;
import com.garrofen.mocha.widget.UserInfoView;

import java.util.List;

public class ProfileCommentAdapter extends BaseRecyclerAdapter<ProfileCommentAdapter.CommentViewHolder, ProfileCommentModel> {
    public ProfileCommentAdapter(List<ProfileCommentModel> listData) {
        super(listData);
    }

    @Override
    public CommentViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false uses the parent's layout params but leaves attaching
        // the row to the RecyclerView.
        return new CommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_comment_item, parent, false));
    }

    @Override
    public void onNewBindViewHolder(CommentViewHolder holder, int pos) {
        // The base class runs its own binding first, then the row's fields are filled.
        super.onNewBindViewHolder(holder, pos);
        if(holder != null) {
            ProfileCommentModel commentModel = mListData.get(pos);
            // When the model is null no setter runs, so a recycled holder keeps the texts from the
            // row it showed before.
            if(commentModel != null) {
                holder.mCommentFrom.setText(commentModel.label);
                holder.mContent.setText(commentModel.replyContent);
                holder.mUserinfo.setUserInfo(commentModel.activeUser);
                // The line under the user's name shows createTime formatted by TimeUtils rather
                // than a user description.
                holder.mUserinfo.setUserDes(TimeUtils.formatTime(commentModel.createTime));
            }
        }
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, so they can be used as soon as
     * the holder exists.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.profile_comment_userinfo)
        UserInfoView mUserinfo;
        @BindView(R.id.profile_comment_content)
        EmojiconTextView mContent;
        @BindView(R.id.profile_comment_from)
        TextView mCommentFrom;
        public CommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
