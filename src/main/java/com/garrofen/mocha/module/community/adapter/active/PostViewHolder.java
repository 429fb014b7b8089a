/*
 * Shows a post-activity row: user info with the action label, the post's styled title and
 * description, the creation time, the reply count and a picture strip that is hidden when the post
 * has no pictures. The post comes from getContentModel, which subclasses override to read a
 * different post field. The two-argument constructor lets them pass their own layout with the same
 * view ids. setAlreadyShow recolors the title and description by viewed state.
 */
package com.garrofen.mocha.module.community.adapter.active;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.model.community.FeedPostModel;
import com.garrofen.mocha.model.subscribe.ActiveModel;
import com.garrofen.mocha.module.community.CommunityViewHelper;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.utils.TextStyleUtil;
import com.garrofen.mocha.utils.TimeUtils;
import com.garrofen.mocha.widget.UserInfoView;

import java.util.List;

/**
 * 帖子 -- post action = 2
 * 赞了帖子
 */
public class PostViewHolder extends BaseActiveViewHolder {

    @BindView(R.id.active_user)
    UserInfoView mUserInfoV;
    /**
     * Optional: a layout without post_txt_title leaves this null, and showViewContent checks for
     * that before writing the title.
     */
    @Nullable
    @BindView(R.id.post_txt_title)
    TextView mTitleTxt;
    @BindView(R.id.post_txt_content)
    TextView mContentTxt;
    @BindView(R.id.post_txt_time)
    TextView mTimeTxt;
    @BindView(R.id.post_txt_comment_count)
    TextView mCommentCountTxt;
    @BindView(R.id.post_layout_pic)
    ViewGroup mPicsLayout;
    /**
     * The three picture views, in id order from pic0 to pic2.
     */
    @BindViews({R.id.post_img_pic0, R.id.post_img_pic1, R.id.post_img_pic2})
    List<SimpleDraweeView> mPicsList;

    public PostViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.active_item_list_post);
    }

    public PostViewHolder(@NonNull ViewGroup parent, int layoutRes) {
        super(parent, layoutRes);
    }

    @Override
    public void showViewContent(ActiveModel model) {
        super.showViewContent(model);
        if (model.activeUser != null) {
            mUserInfoV.setUserInfo(model.activeUser);
        }
        mUserInfoV.setUserDes(model.label);
        if (mTitleTxt != null) {
            TextStyleUtil.setStyledText(mTitleTxt, getContentModel(model).getShowTitle(itemView.getContext()));
        }
        TextStyleUtil.setStyledText(mContentTxt, (CharSequence) getContentModel(model).description);

        mTimeTxt.setText(TimeUtils.formatTime(model.createTime));
        mCommentCountTxt.setText(String.valueOf(getContentModel(model).replyCount));
        // When ListUtils reports no pictures the whole strip is hidden; otherwise it is made
        // visible again, because a recycled row may have had it hidden, and the pictures are bound
        // into the three image views.
        if (ListUtils.isEmpty(getContentModel(model).picURLList)) {
            mPicsLayout.setVisibility(View.GONE);
        } else {
            mPicsLayout.setVisibility(View.VISIBLE);
            CommunityViewHelper.bindPictures(itemView.getContext(),mPicsList, getContentModel(model));
        }

    }

    /**
     * Hook for the post to display; it is called afresh for each field, so an override should
     * return the same object every time.
     */
    protected FeedPostModel getContentModel(ActiveModel model) {
        return model.dataPost;
    }

    @Override
    public void setAlreadyShow(boolean alreadyShow) {
        // Viewed entries get the already colors on title and description; unviewed ones get a dark
        // grey title and a light grey description.
        if (alreadyShow) {
            mTitleTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.mocha_text_already_title));
            mContentTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.mocha_text_already_content));
        } else {
            mTitleTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.mocha_text_dark_grey));
            mContentTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.mocha_text_light_grey));
        }
    }
}
