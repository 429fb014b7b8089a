/*
 * Shows topic entries in a RecyclerView, each entry being either a post or a video, and every row
 * uses the same holder built from one layout. Binding takes the model at the row's position and
 * passes it to the holder. The holder picks its source by dataType: 1 reads the post, 2 reads the
 * video and shows the play icon. For either type it sets the like icon and count and the user
 * name, sizes the image for a third of the screen width, then loads the small image.
 */
package com.garrofen.mocha.module.community.topic.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.community.CommunityNewModel;
import com.garrofen.mocha.model.community.FeedPostModel;
import com.garrofen.mocha.model.community.FeedVideoModel;
import com.garrofen.mocha.module.community.adapter.viewholder.BaseCommunityFeedVH;
import com.garrofen.mocha.utils.ImageUrlUtils;
import com.garrofen.mocha.utils.ViewUtil;

import java.util.List;

/**
 * 专题详情Adapter
 */
public class TopicDetailAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, CommunityNewModel> {


    public TopicDetailAdapter(List<CommunityNewModel> dataList) {
        super(dataList);
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row gets a NewViewHolder on the topic item layout.
        return new NewViewHolder(parent, R.layout.community_item_list_topic);
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onNewBindViewHolder(holder, position);
        // Only NewViewHolder rows are filled here; any other holder keeps whatever the base class
        // bound.
        if (holder == null || !(holder instanceof NewViewHolder)) {
            return;
        }
        // position indexes mListData directly, so it must be within the list the adapter was built
        // with.
        CommunityNewModel model = mListData.get(position);
        NewViewHolder vh = (NewViewHolder) holder;
        vh.showViewContent(model);
    }


    /**
     * Its four view fields are filled by the generated view binding from the ids in the row
     * layout.
     */
    class NewViewHolder extends BaseCommunityFeedVH<CommunityNewModel> {

        @BindView(R.id.topic_img)
        SimpleDraweeView itemPic;

        @BindView(R.id.topic_user_name)
        TextView userName;

        @BindView(R.id.topic_zan)
        TextView likeTxt;

        @BindView(R.id.item_play_icon)
        ImageView playIcon;

        public NewViewHolder(@NonNull ViewGroup parent, int layoutRes) {
            super(parent, layoutRes);
        }

        @Override
        public void showViewContent(CommunityNewModel communityModel) {
            super.showViewContent(communityModel);

            if (communityModel != null) {
                // dataType 1 means a post and 2 means a video; any other value changes no view in
                // this row.
                if (communityModel.dataType == 1) {
                    playIcon.setVisibility(View.GONE);
                    FeedPostModel postItem = communityModel.dataPost;

                    if (postItem != null) {
                        // The post's isLiked is already a boolean, while the video branch compares
                        // its flag with 1.
                        setLikeIcon(postItem.isLiked, likeTxt);
                        // Concatenating with "" turns the count into text, so the CharSequence
                        // overload of setText is used rather than the one that takes a string
                        // resource id.
                        likeTxt.setText("" + postItem.likeCount);

                        userName.setText(postItem.userInfo.name);

                        ViewGroup.LayoutParams imageLayoutParams = itemPic.getLayoutParams();
                        // The target width is a third of the screen, for example 1080 px gives
                        // 360; the height is whatever ImageUrlUtils derives for the URL at that
                        // width.
                        imageLayoutParams.height = ImageUrlUtils.getHeightForWidth(postItem.picURL, ViewUtil.getScreenWidth(getContext()) / 3);
                        itemPic.setLayoutParams(imageLayoutParams);

                        MyImageLoader.getInstance(getContext()).loadSmall(itemPic, postItem.picURL);
                    }
                } else if (communityModel.dataType == 2) {
                    playIcon.setVisibility(View.VISIBLE);
                    FeedVideoModel videoItem = communityModel.dataVideo;
                    if (videoItem != null) {
                        // The video flag is an int, and only the value 1 counts as liked.
                        setLikeIcon(videoItem.isLiked == 1, likeTxt);
                        likeTxt.setText("" + videoItem.likeCount);
                        // When the author is missing, the name is cleared so that a recycled row
                        // does not keep the previous name.
                        if (videoItem.authorUser != null) {
                            userName.setText(videoItem.authorUser.name);
                        } else {
                            userName.setText("");
                        }

                        ViewGroup.LayoutParams imageLayoutParams = itemPic.getLayoutParams();
                        imageLayoutParams.height = ImageUrlUtils.getHeightForWidth(videoItem.picURL, ViewUtil.getScreenWidth(getContext()) / 3);
                        itemPic.setLayoutParams(imageLayoutParams);

                        MyImageLoader.getInstance(getContext()).loadSmall(itemPic, videoItem.picURL);
                    }
                }
            }
        }

        /**
         * Sets only the left drawable, with 0 for top, right and bottom meaning no drawable there,
         * so the icon sits before the count.
         */
        private void setLikeIcon(boolean isLiked, TextView likeTxt) {
            if (isLiked) {
                likeTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.topic_detail_zan_ed, 0, 0, 0);
            } else {
                likeTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.topic_detail_zan, 0, 0, 0);
            }
        }
    }
}
