/*
 * Shows the picture of one community item in a topic row. The picture comes from the post or the
 * video inside CommunityNewModel, depending on dataType.
 */
package com.garrofen.mocha.module.selected.adapter.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.DataRecyclerViewHolder;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.community.CommunityNewModel;
import com.garrofen.mocha.model.community.FeedPostModel;
import com.garrofen.mocha.model.community.FeedVideoModel;

public class TopicItemViewHolder extends DataRecyclerViewHolder<CommunityNewModel> {

    /**
     * Parent's context, captured in the constructor and passed to MyImageLoader.getInstance on
     * each bind.
     */
    private Context mContext;
    @BindView(R.id.topic_item_img)
    SimpleDraweeView mImg;

    public TopicItemViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.selected_item_list_topic_item);
        mContext = parent.getContext();
    }

    @Override
    public void showViewContent(CommunityNewModel model) {
        super.showViewContent(model);

        // dataType 1 reads dataPost and dataType 2 reads dataVideo, and both pictures are loaded
        // with loadMedium. For any other value no load starts and the image stays as it was.
        if (model.dataType == 1) {
            FeedPostModel post = model.dataPost;
            MyImageLoader.getInstance(mContext).loadMedium(mImg, post.picURL);
        } else if (model.dataType == 2) {
            FeedVideoModel video = model.dataVideo;
            MyImageLoader.getInstance(mContext).loadMedium(mImg, video.picURL);
        }
    }
}
