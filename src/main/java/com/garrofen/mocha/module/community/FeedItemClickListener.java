/*
 * Opens the detail screen for a tapped community recommendation feed item, choosing the screen
 * from the item's numeric dataType. For videos it first records a position in CurrentVideoHolder,
 * and for adverts it navigates by the advert's own type and data and then records a CPC hit. Every
 * click, matched or not, marks the item as already seen and redraws its row.
 */
package com.garrofen.mocha.module.community;

import android.support.annotation.NonNull;
import android.view.View;

import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.community.FeedModel;
import com.garrofen.mocha.module.already.AlreadyManager;
import com.garrofen.mocha.module.community.adapter.FeedRecyclerAdapter;
import com.garrofen.mocha.module.community.newpublish.QuestionDetailActivity;
import com.garrofen.mocha.module.postphoto.details.PostPhotoDetailActivity;
import com.garrofen.mocha.module.video.CurrentVideoHolder;
import com.garrofen.mocha.module.video.details.VideoDetailsActivity;
import com.garrofen.mocha.utils.NavigationHelper;

/**
 * 社区推荐数据点击
 */
public class FeedItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    /**
     * Supplies both the clicked item and the row refresh, so it must be the adapter the listener
     * is attached to.
     */
    private FeedRecyclerAdapter feedAdapter;
    public FeedItemClickListener(@NonNull FeedRecyclerAdapter feedAdapter) {
        this.feedAdapter = feedAdapter;
    }

    @Override
    public void onItemClick(View view, int position) {
        FeedModel item = feedAdapter.getItem(position);

        switch (item.dataType) {
            // A dataType of 1 opens a post, 3 a photo post, 2 a video, 8 a question and 12 an
            // advert. Any other value opens nothing.
            case 1:
                PostDetailsActivity.start(view.getContext(), item.dataPost.id);
                break;

            case 3:
                PostPhotoDetailActivity.showPostPhotoDetails(view.getContext(), item.dataPostPhoto.id);
                break;

            case 2:
                // 标记当前视频位置
                int currentPos = position + 1;
                // Stores the click position plus one, so a click on position 4 stores 5, before
                // the video details open.
                CurrentVideoHolder.setPosition(currentPos);
                VideoDetailsActivity.openVideoDetails(view.getContext(), item.dataVideo.id);
                break;

            case 8:
                QuestionDetailActivity.showQuestionDetails(view.getContext(), item.dataQuestion.id);
                break;
            case 12:
                // The advert's own dataType and dataInfo decide where it leads, not the feed
                // item's type, and a fixed event label is passed with a trailing 0.
                NavigationHelper.openByTypeAndData(view.getContext(),
                        item.dataAdvertise.dataType,
                        item.dataAdvertise.dataInfo,
                        "茶社Feed广告点击次数",
                        0);
                // The CPC hit is recorded after navigation has been started.
                item.dataAdvertise.recordCpc();
                break;

        }

        AlreadyManager.getInstance(view.getContext()).markAlready(item);
        // 只是重新更新本行
        feedAdapter.notifyItemChanged(feedAdapter.getRecyclerViewPosition(position));
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
