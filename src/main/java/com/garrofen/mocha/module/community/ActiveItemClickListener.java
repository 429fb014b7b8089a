/*
 * Routes a click on a subscription activity row to the screen for that activity type, then marks
 * the item as already seen and redraws just that row. The adapter is taken as an AdapterSet for
 * reading items and is used as a BaseRecyclerAdapter only for the refresh. Long clicks do nothing.
 */
package com.garrofen.mocha.module.community;

import android.view.View;

import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.app.BrowserActivity;
import com.garrofen.mocha.model.subscribe.ActiveModel;
import com.garrofen.mocha.model.subscribe.ActiveType;
import com.garrofen.mocha.module.already.AlreadyManager;
import com.garrofen.mocha.module.community.newpublish.AnswerDetailActivity;
import com.garrofen.mocha.module.community.newpublish.QuestionDetailActivity;
import com.garrofen.mocha.module.postphoto.details.PostPhotoDetailActivity;
import com.garrofen.mocha.module.video.details.VideoDetailsActivity;
import com.garrofen.mocha.utils.NavigationHelper;
import com.garrofen.mocha.utils.ParseUtils;
import com.garrofen.mocha.widget.recyclerview.AdapterSet;

/**
 * 订阅(社区)消息列表点击事件监听
 */

public class ActiveItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {

    /**
     * The source of clicked items; it is cast to BaseRecyclerAdapter only when the row must be
     * redrawn.
     */
    private AdapterSet<ActiveModel> adapterSet;

    public ActiveItemClickListener(AdapterSet<ActiveModel> adapterSet) {
        this.adapterSet = adapterSet;
    }

    @Override
    public void onItemClick(View view, int position) {
        final ActiveModel item = adapterSet.getItem(position);

        // A dataType that matches no case opens nothing, but the item is still marked and its row
        // still redrawn below.
        switch (item.dataType) {
            case ActiveType.ACTION_PUBLISH_POST:
                PostDetailsActivity.start(view.getContext(), item.dataPost.id);
                break;

            case ActiveType.ACTION_PUBLISH_VIDEO:
                VideoDetailsActivity.openVideoDetails(view.getContext(), item.dataVideo.id);
                break;

            case ActiveType.ACTION_ANSWER_QUESTION:
                AnswerDetailActivity.showAnswerDetails(view.getContext(), ParseUtils.toInt(item.dataInfoParam));
                break;

            // Answers to a followed question open the same answer detail screen as direct answers,
            // with the answer id parsed from the dataInfoParam string.
            case ActiveType.ACTION_ANSWER_FOLLOWED_QUESTION:
                AnswerDetailActivity.showAnswerDetails(view.getContext(), ParseUtils.toInt(item.dataInfoParam));
                break;

            case ActiveType.ACTION_PUBLISH_PO:
                PostPhotoDetailActivity.showPostPhotoDetails(view.getContext(), item.dataPostPhoto.id);
                break;

            case ActiveType.ACTION_PUBLISH_QUESTION:
                QuestionDetailActivity.showQuestionDetails(view.getContext(), item.dataQuestion.id);
                break;

            case ActiveType.ACTION_SUBSCRIBE_LETTER:
                // The letter update screen is tried first, and the subscribe URL opens in the
                // in-app browser only when that call reports it showed nothing.
                boolean shown = NavigationHelper.showLetterUpdateIfNeeded(view.getContext(), item.dataSubscribeBL.subscribeURL);
                if (!shown) {
                    BrowserActivity.openUrl(item.dataSubscribeBL.subscribeURL, true, view.getContext());
                }
                break;
        }
        // Marking comes after navigation, so an item that throws while opening is not marked.
        AlreadyManager.getInstance(view.getContext()).markAlready(item);
        // 只是重新更新本行
        if (adapterSet instanceof BaseRecyclerAdapter) {
            BaseRecyclerAdapter adapter = (BaseRecyclerAdapter)adapterSet;
            // The click position is passed through getRecyclerViewPosition before notifying,
            // because notifyItemChanged works on RecyclerView positions.
            adapter.notifyItemChanged(adapter.getRecyclerViewPosition(position));
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
