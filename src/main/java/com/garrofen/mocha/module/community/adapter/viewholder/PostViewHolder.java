/*
 * Fills one post row of the community feed from a FeedPostModel: title, content, publisher name,
 * group label, time, reply count and up to three pictures. The shared base class gets the model
 * first, and this class then sets each view. Every view whose visibility or text depends on the
 * model is set in both branches, so a recycled row keeps nothing from the last post. A separate
 * hook switches the title and content colors between the already-read and unread palettes.
 */
package com.garrofen.mocha.module.community.adapter.viewholder;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.model.community.FeedPostModel;
import com.garrofen.mocha.module.community.CommunityViewHelper;
import com.garrofen.mocha.module.community.group.GroupDetailActivity;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.utils.TextStyleUtil;
import com.garrofen.mocha.utils.TimeUtils;
import com.garrofen.mocha.utils.event.TalkingDataReporter;

import java.util.List;

public class PostViewHolder extends BaseCommunityFeedVH<FeedPostModel> {
    /**
     * Nullable because the binding looks this view up as optional, so a layout passed to the
     * second constructor may leave it out; every use checks for null first.
     */
    @Nullable @BindView(R.id.post_txt_title) TextView mTitleTxt;
    @BindView(R.id.post_txt_content) TextView mContentTxt;
    @BindView(R.id.post_txt_publisher) TextView mPublisherTxt;
    @BindView(R.id.post_txt_group) TextView mGroupTxt;
    @BindView(R.id.post_txt_time) TextView mTimeTxt;
    @BindView(R.id.post_txt_comment_count) TextView mCommentCountTxt;

    @BindView(R.id.post_layout_pic) ViewGroup mPicsLayout;
    @BindViews({
            R.id.post_img_pic0,
            R.id.post_img_pic1,
            R.id.post_img_pic2})
    List<SimpleDraweeView> mPicsList;

    /**
     * Set once at construction; when true the group label stays hidden even for posts that carry
     * group info.
     */
    private boolean mHideGroupTxt;

    public PostViewHolder(@NonNull ViewGroup parent, boolean hideGroupTxt) {
        this(parent, R.layout.community_item_list_post, hideGroupTxt);
    }

    /**
     * Lets callers reuse this binding logic with another layout, which must still hold every
     * required view id.
     */
    public PostViewHolder(@NonNull ViewGroup parent, int layout, boolean hideGroupTxt) {
        super(parent, layout);
        mHideGroupTxt = hideGroupTxt;
    }

    @Override
    public void showViewContent(final FeedPostModel model) {
        super.showViewContent(model);
        // The base class receives the model before this null check, so a null model reaches it but
        // leaves this row's views as they were.
        if(model == null) return;

        if (mTitleTxt != null) {
            TextStyleUtil.setStyledText(mTitleTxt, model.getShowTitle(itemView.getContext()));
        }
        TextStyleUtil.setStyledText(mContentTxt, (CharSequence) model.description);

        // With no user info the publisher text is cleared so a recycled row shows no earlier name.
        if (model.userInfo != null) {
            mPublisherTxt.setText(model.userInfo.name);
        } else {
            mPublisherTxt.setText(null);
        }

        // Needs both group info and the flag cleared; for example, a post with a group shown in a
        // holder built with hideGroupTxt true still gets GONE.
        if (model.groupInfo != null && !mHideGroupTxt) {
            mGroupTxt.setVisibility(View.VISIBLE);
            mGroupTxt.setText(model.groupInfo.groupName);
            // A new listener is set on each bind and captures this final model, so a tap opens the
            // group of the post now shown, not of an earlier one.
            mGroupTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Logs a tap event tagged with this holder's page name and a fixed event label
                    // before opening the group screen.
                    TalkingDataReporter.trackEvent(getContext(),getLogPageName(),
                            "归属圈子点击（次数）");
                    GroupDetailActivity.startActivity(v.getContext(), model.groupInfo.id);
                }
            });
        } else {
            mGroupTxt.setVisibility(View.GONE);
        }

        mTimeTxt.setText(TimeUtils.formatTime(model.changeTime));
        // The reply count goes to the helper along with the time view, which it decorates; the
        // same count is also written as plain text below.
        CommunityViewHelper.setReplyIcon(mTimeTxt, model.replyCount);

        mCommentCountTxt.setText(String.valueOf(model.replyCount));

        // Null or empty picture lists hide the whole picture block; otherwise the helper gets all
        // three image views and the model to fill them.
        if(ListUtils.isEmpty(model.picURLList)){
            mPicsLayout.setVisibility(View.GONE);
        }else {
            mPicsLayout.setVisibility(View.VISIBLE);
            CommunityViewHelper.bindPictures(itemView.getContext(), mPicsList, model);
        }
    }

    @Override
    public void setAlreadyShow(boolean hasFinished) {
        // True applies the already-read colors, false the grey defaults; both branches set both
        // views so a reused row never keeps the other state's color.
        if (hasFinished) {
            if (mTitleTxt != null) {
                mTitleTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.mocha_text_already_title));
            }
            mContentTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.mocha_text_already_content));
        } else {
            if (mTitleTxt != null) {
                mTitleTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.mocha_text_dark_grey));
            }
            mContentTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.mocha_text_light_grey));
        }
    }
}
