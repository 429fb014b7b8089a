/*
 * Shows a question feed in a paged, pull-to-refresh list, with a header carousel built from the
 * first successful response. Three offsets drive the request. mNewBeginIndex counts the
 * new-question items loaded, mHotBeginIndex counts the hot items received on full loads, and
 * mTempHotIndex is the hot offset actually sent, set by refresh or load-more before loadData runs.
 * onTaskSuccess replaces or appends the list depending on whether the new offset was 0. Item
 * clicks open a detail screen chosen by the item's dataType.
 */
package com.garrofen.mocha.module.community;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.app.FragmentInPager;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.community.FeedModel;
import com.garrofen.mocha.model.community.QuestionFeedModel;
import com.garrofen.mocha.module.community.adapter.QuestionFeedAdapter;
import com.garrofen.mocha.module.community.newpublish.QuestionDetailActivity;
import com.garrofen.mocha.module.postphoto.details.PostPhotoDetailActivity;
import com.garrofen.mocha.module.video.CurrentVideoHolder;
import com.garrofen.mocha.module.video.details.VideoDetailsActivity;
import com.garrofen.mocha.utils.NavigationHelper;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;
import com.garrofen.mocha.widget.refresh.RefreshCheckHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

/**
 * 问题Feed
 */

public class QuestionFeedFragment extends FragmentInPager {

    @BindView(R.id.question_recycler)
    CZRefreshRecyclerView mRecyclerView;
    @BindView(R.id.ques_back_top)
    RecyclerViewBackTop mBackTop;

    /**
     * Kept across instances when isReservedData is true. In that case initData does not recreate
     * it and init sends no request.
     */
    QuestionFeedAdapter mAdapter;
    private int mNewBeginIndex;
    private int mHotBeginIndex;
    private int mTempHotIndex;//加载更多时区分

    //问题header轮播
    QuestionHeaderController mQuestionController;

    @Override
    public void onResume() {
        super.onResume();
        if (mQuestionController != null)
            mQuestionController.startAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mQuestionController != null)
            mQuestionController.stopAutoPlay();
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.community_fragment_question;
    }

    @Override
    protected void init(LayoutInflater inflater, View parentView, Bundle savedInstanceState) {
        super.init(inflater, parentView, savedInstanceState);
        // With reserved data, the existing list stays and the loading layout is hidden instead of
        // fetching again.
        if (isReservedData()) hideLoadingLayout();
        else loadData();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (!isReservedData())
            mAdapter = new QuestionFeedAdapter(new ArrayList<FeedModel>());
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Sends the hot offset in mTempHotIndex, not mHotBeginIndex, so the caller decides whether
        // the hot items advance.
        ApiManager.getInstance(mContext).getCommunityQuesData(mTempHotIndex, mNewBeginIndex, this);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new CommunityFeedDivider(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mBackTop.setView(mRecyclerView.getRecyclerView());
    }

    @Override
    public void initListener() {
        super.initListener();
        mRecyclerView.setPtrHandler(new RefreshCheckHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh restarts the new items at 0 and asks for hot items after those already
                // received. For example, after a first load with 5 hot items, the refresh sends a
                // hot offset of 5 and a new offset of 0.
                mNewBeginIndex = 0;//从新开始
                mTempHotIndex = mHotBeginIndex;
                loadData();
            }
        });
        mRecyclerView.setOnLoadMoreListener(new CZRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more sends a hot offset of 0 with the current new offset, and onTaskSuccess
                // then appends because mNewBeginIndex is non-zero.
                mTempHotIndex = 0;
                loadData();
            }
        });
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                FeedModel feedModel = mAdapter.getItem(position);
                // Data types not listed here are ignored.
                switch (feedModel.dataType) {
                    case 1:
                        PostDetailsActivity.start(view.getContext(), feedModel.dataPost.id);
                        break;
                    case 2:
                        // The stored position is one more than the tapped adapter position.
                        CurrentVideoHolder.setPosition(position + 1);
                        VideoDetailsActivity.openVideoDetails(view.getContext(), feedModel.dataVideo.id);
                        break;
                    case 3:
                        PostPhotoDetailActivity.showPostPhotoDetails(view.getContext(), feedModel.dataPostPhoto.id);
                        break;
                    case 8:
                        QuestionDetailActivity.showQuestionDetails(view.getContext(), feedModel.dataQuestion.id);
                        break;
                    case 12://广告
                        NavigationHelper.openByTypeAndData(view.getContext(), feedModel.dataAdvertise.dataType, feedModel.dataAdvertise.dataInfo, "茶社Feed广告点击次数", 0);
                        // The ad click is recorded after navigation has been started.
                        feedModel.dataAdvertise.recordCpc();
                        break;
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
        mRecyclerView.refreshComplete();
        mRecyclerView.stopLoadMore();
    }

    @Override
    public void onTaskSuccess(Object data) {
        super.onTaskSuccess(data);
        QuestionFeedModel feedModel = (QuestionFeedModel) data;
        // A new offset of 0 means initial load or refresh, so the list is replaced and the header,
        // built on the first load, is bound again.
        if (mNewBeginIndex == 0) {
            // The hot count grows only on full loads, so each refresh asks for the next batch of
            // hot items.
            mHotBeginIndex += feedModel.questionHotDataList.size();
            if (mQuestionController == null) {
                mQuestionController = new QuestionHeaderController(getContext());

                mRecyclerView.getRecyclerView().addHeaderView(mQuestionController.getRootView());
            }
            mQuestionController.bindData(feedModel);

            mAdapter.setList(feedModel.questionNewDataList);
        } else {
            mAdapter.addList(feedModel.questionNewDataList);
        }
        // For example, 20 new items on the first load set the offset to 20, a load-more returning
        // 20 more makes it 40, and the next refresh resets it to 0 first.
        mNewBeginIndex += feedModel.questionNewDataList.size();
    }

    @Override
    public void onTaskFailed(GsonModel model) {
        super.onTaskFailed(model);
    }
}
