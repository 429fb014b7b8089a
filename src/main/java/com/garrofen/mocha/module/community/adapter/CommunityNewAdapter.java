/*
 * Lays out the community feed as one kind of item row, filling each from a FeedModel that carries
 * either a post or a video. Binding runs the base bind, then the holder's showViewContent, which
 * picks post or video content from dataType. That method sets every view it toggles, so a recycled
 * row keeps nothing from its last item. getSpecialTypeSSB builds the post title, putting one or
 * two inline images before the tag text according to the post class.
 */
package com.garrofen.mocha.module.community.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.community.FeedModel;
import com.garrofen.mocha.model.community.FeedPostModel;
import com.garrofen.mocha.model.community.FeedVideoModel;
import com.garrofen.mocha.module.community.adapter.viewholder.BaseCommunityFeedVH;
import com.garrofen.mocha.widget.CenteredImageSpan;

import java.util.List;

public class CommunityNewAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, FeedModel> {
    public CommunityNewAdapter(List<FeedModel> list) {
        super(list);
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same holder and layout, whatever the view type.
        return new NewViewHolder(parent, R.layout.community_item_list_new);
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onNewBindViewHolder(holder, position);
        // Rows are read straight from mListData by position, with no header or footer offset.
        if (holder != null && holder instanceof NewViewHolder) {
            NewViewHolder newViewHolder = (NewViewHolder) holder;
            newViewHolder.showViewContent(mListData.get(position));
        }
    }

    /**
     * 获取特殊tag样式，精华置顶
     */
    public static SpannableStringBuilder getSpecialTypeSSB(Context context, String tag, int type) {
        // Placeholder text that the image span covers, so its four characters are drawn as the
        // image instead.
        String specialS = "type";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Example: type 1 with tag "Sky " gives "type Sky " with the jinghua image over indexes 0
        // to 4; type 15 draws both the jinghua and topic_hot images over "t1" (0 to 2) and "t2" (3
        // to 5); any other type returns the tag alone.
        switch (type) {
            case 1: { //精华贴
                spannableStringBuilder.append(specialS);
                spannableStringBuilder.setSpan(new CenteredImageSpan(context, R.drawable.jinghua), 0, specialS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(" ");
                break;
            }
            case 5: {// 置顶
                spannableStringBuilder.append(specialS);
                spannableStringBuilder.setSpan(new CenteredImageSpan(context, R.drawable.topic_hot), 0, specialS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(" ");
                break;
            }
            case 15: {
                spannableStringBuilder.append("t1");
                spannableStringBuilder.append(" t2");
                CenteredImageSpan essenceSpan = new CenteredImageSpan(context, R.drawable.jinghua);
                CenteredImageSpan hotSpan = new CenteredImageSpan(context, R.drawable.topic_hot);
                spannableStringBuilder.setSpan(essenceSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(hotSpan, 3, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(" ");
                break;
            }
            default: {
                break;
            }
        }
        spannableStringBuilder.append(tag);
        return spannableStringBuilder;
    }

    /**
     * Holder for one feed card; its views are filled by the generated view binding.
     */
    class NewViewHolder extends BaseCommunityFeedVH<FeedModel> {
        @BindView(R.id.item_top_layout)
        RelativeLayout topLayout;
        @BindView(R.id.item_pic)
        SimpleDraweeView itemPic;
        @BindView(R.id.item_username)
        EmojiconTextView userName;
        @BindView(R.id.item_title)
        EmojiconTextView title;
        @BindView(R.id.item_play_icon)
        View playIcon;
        @BindView(R.id.item_center_title)
        EmojiconTextView centerTitle;
        @BindView(R.id.comment_txt)
        TextView commentTxt;

        public NewViewHolder(@NonNull ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void showViewContent(FeedModel feedModel) {
            // Runs the base display first, then fills this card's own views.
            super.showViewContent(feedModel);
            if (feedModel != null) {
                // dataType 1 is a post and 2 a video; any other value leaves the card's views as
                // they were.
                if (feedModel.dataType == 1) {
                    // Hidden before the null check, so a post card never shows the play icon even
                    // when its post data is missing.
                    playIcon.setVisibility(View.GONE);
                    FeedPostModel postModel = feedModel.dataPost;
                    if (postModel != null) {
                        String strTitle;
                        // Example: tag "Art" and title "Sky" give "Art | Sky "; with no tag the
                        // text is "Sky ".
                        if (TextUtils.isEmpty(postModel.groupTagName)) {
                            strTitle = postModel.title + " ";
                        } else {
                            strTitle = postModel.groupTagName + " | " + postModel.title + " ";
                        }
                        commentTxt.setText(postModel.replyCount + "");
                        // The top title gets the post-class images from getSpecialTypeSSB, while
                        // the centered title below is set to the plain text.
                        title.setText(getSpecialTypeSSB(itemView.getContext(), strTitle, postModel.postClass));
                        userName.setText(postModel.userInfo.name);
                        // Without a picture the plain title is centered over the share_bg
                        // background; the top title and the image become INVISIBLE, so they keep
                        // their space in the layout.
                        if (TextUtils.isEmpty(postModel.picURL)) {
                            topLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.share_bg));
                            centerTitle.setText(strTitle);
                            centerTitle.setVisibility(View.VISIBLE);
                            title.setVisibility(View.INVISIBLE);
                            itemPic.setVisibility(View.INVISIBLE);
                        } else {
                            centerTitle.setVisibility(View.GONE);
                            title.setVisibility(View.VISIBLE);
                            // With a picture the background goes transparent and the image loads
                            // at medium size.
                            topLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));

                            itemPic.setVisibility(View.VISIBLE);
                            MyImageLoader.getInstance(getContext()).loadMedium(itemPic, postModel.picURL);
                        }
                    }
                } else if (feedModel.dataType == 2) {
                    // Video cards always show the play icon and the top title, set before the null
                    // check just as in the post branch.
                    playIcon.setVisibility(View.VISIBLE);
                    topLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
                    title.setVisibility(View.VISIBLE);
                    centerTitle.setVisibility(View.GONE);
                    FeedVideoModel videoModel = feedModel.dataVideo;
                    if (videoModel != null) {
                        // Video titles get only the group tag prefix, with no post-class images
                        // and no trailing space.
                        String group = (TextUtils.isEmpty(videoModel.groupTagName) ? "" : videoModel.groupTagName + " | ");
                        title.setText(group + videoModel.title);
                        if (videoModel.authorUser != null) {
                            // When authorUser is null, the username is cleared.
                            userName.setText(videoModel.authorUser.name);
                        } else {
                            userName.setText("");
                        }

                        commentTxt.setText(videoModel.replyCount + "");

                        itemPic.setVisibility(View.VISIBLE);
                        MyImageLoader.getInstance(getContext()).loadMedium(itemPic, videoModel.picURL);
                    }
                }
            }
        }

        @Override
        public void setAlreadyShow(boolean show) {
            // Only the top title changes color; centerTitle keeps its color either way.
            if(show) {
                title.setTextColor(ContextCompat.getColor(getContext(), R.color.mocha_text_already_title));
            }
            else {
                title.setTextColor(ContextCompat.getColor(getContext(), R.color.mocha_text_dark_grey));
            }
        }
    }
}
