/*
 * Builds the community recommendation list by first fetching a page of topics, then a page of
 * feeds, and interleaving the two into one adapter. The offsets mTopicBeginIndex and mBeginIndex
 * track paging; pull-to-refresh resets both, and load-more keeps them. mDataList carries the topic
 * rows from the topic callback to the feed callback. On the first feed page (mBeginIndex 0) the
 * header is rebuilt and the list replaced; later pages are appended. Video playback and header
 * banner autoplay follow the fragment's resume and pause.
 */
package com.garrofen.mocha.module.community;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.app.FragmentInPager;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.community.FeedModel;
import com.garrofen.mocha.model.community.RecommendFeedModel;
import com.garrofen.mocha.model.community.RecommendModel;
import com.garrofen.mocha.model.selected.TopicFeedModel;
import com.garrofen.mocha.model.selected.TopicModel;
import com.garrofen.mocha.module.already.AlreadyManager;
import com.garrofen.mocha.module.community.adapter.CommunityVideoFullResultHandler;
import com.garrofen.mocha.module.selected.DisableScrollURecyclerView;
import com.garrofen.mocha.module.selected.adapter.OnHighLightListener;
import com.garrofen.mocha.module.share.ShareManager;
import com.garrofen.mocha.module.video.CurrentVideoHolder;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;
import com.garrofen.mocha.widget.refresh.RefreshCheckHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class RecommendFragment extends FragmentInPager {

    @BindView(R.id.recommend_recycler)
    DisableScrollURecyclerView mRecyclerView;

    @BindView(R.id.back_top)
    RecyclerViewBackTop mBacktop;
    /**
     * Topic rows from the latest topic request, or null when none came back; read by onTaskSuccess
     * when the feed page arrives.
     */
    private List<RecommendFeedModel> mDataList;
    private OnHighLightListener mHighLightListener;

    private CommunityVideoFullResultHandler mSelectedVideoFullResultHandler;
    private RecommendHeaderController mHeaderController;

    private ViewGroup mParent;
    private View mRootView;

    /**
     * Created in initData only when the fragment has no reserved data, so on the reserved path the
     * earlier adapter and its rows are kept.
     */
    private RecommendAdapter mRecommendAdapter;
    /**
     * Feed offset sent with each feed request; it grows by the raw post count of each page.
     */
    private int mBeginIndex = 0;
    /**
     * Topic offset sent with each topic request; it grows only when topics actually arrive.
     */
    private int mTopicBeginIndex = 0;
    Handler mHandler = new Handler();

    @Override
    public void onResume() {
        super.onResume();
        // On resume any playing video is stopped rather than resumed, while the header banners
        // start flipping again.
        CurrentVideoHolder.stopCurrent();
        if (mHeaderController != null) {
            mHeaderController.startAutoPlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        CurrentVideoHolder.pauseCurrent();
        if (mHeaderController != null) {
            mHeaderController.stopAutoPlay();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            CurrentVideoHolder.stopCurrent();
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.community_fragment_recommend;
    }

    @Override
    protected void init(LayoutInflater inflater, View rootView, Bundle savedInstanceState) {
        super.init(inflater, rootView, savedInstanceState);
        // With reserved data the existing list is shown as is, and no request is made.
        if (isReservedData()) {
            hideLoadingLayout();
        } else {
            loadData();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        if (!isReservedData()) {
            // mParent reaches the adapter only if setRootView was called before this runs.
            mRecommendAdapter = new RecommendAdapter(new ArrayList<RecommendFeedModel>(), mParent);
            mRecommendAdapter.setLogPageName("社区推荐");
        }
    }

    /**
     * 分享
     */
    private void shareVideo(int position) {

        ShareManager shareManager = new ShareManager(getActivity());
        shareManager.shareVideo(position);

    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        LinearLayoutManager linearManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearManager);
        mRecyclerView.addItemDecoration(new CommunityFeedDivider(getContext()));
        mRecyclerView.setAdapter(mRecommendAdapter);
        // The back-to-top button watches the inner RecyclerView, not the pull-to-refresh wrapper.
        mBacktop.setView(mRecyclerView.getRecyclerView());
    }

    //初始化事件监听
    @Override
    public void initListener() {
        super.initListener();
        mRecyclerView.setPtrHandler(new RefreshCheckHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout view) {
                // Both offsets return to 0 so that the first pages are fetched again and
                // onTaskSuccess takes its first-page branch.
                mBeginIndex = 0;
                mTopicBeginIndex = 0;
                loadData();
            }
        });
        //上拉加载更多事件
        mRecyclerView.setOnLoadMoreListener(new CZRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more keeps both offsets, so the next pages of topics and feeds are
                // requested.
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // 先拉取话题数据，再拉取feed数据
        ApiManager.getInstance(getContext()).getFeedTopicData(mTopicBeginIndex, new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object result) {
                TopicModel model = (TopicModel) result;
                // On a null model, no topics are merged with the new feeds.
                mDataList = null;
                if (model != null) {
                    // processTopicData also advances mTopicBeginIndex by the number of topics
                    // received.
                    mDataList = processTopicData(model.themeList);
                }
                // The feed request is made only after the topic request succeeds, so mDataList is
                // ready when the feeds arrive; on topic failure no feeds are fetched.
                loadFeedData();
            }

            @Override
            public void onTaskFailed(GsonModel gsonModel) {
                // Ends both the refresh and the load-more indicators, because the feed request,
                // whose onTaskFinish would otherwise end them, is never made.
                mRecyclerView.refreshComplete();
                mRecyclerView.stopLoadMore();
            }

            @Override
            public void onTaskFinish() {
            }
        });
    }

    /**
     * Wraps each topic in a row with dataType 1. For 3 topics it returns 3 rows and adds 3 to the
     * topic offset; for a null or empty list it returns null and leaves the offset unchanged.
     */
    private List<RecommendFeedModel> processTopicData(List<TopicFeedModel> list) {
        List<RecommendFeedModel> resultList = null;
        if (!ListUtils.isEmpty(list)) {
            resultList = new ArrayList<>();
            for (TopicFeedModel feedModel: list) {
                RecommendFeedModel recommendFeedModel = new RecommendFeedModel();
                recommendFeedModel.dataType = 1;
                recommendFeedModel.topicModel = feedModel;
                resultList.add(recommendFeedModel);
            }
            mTopicBeginIndex += list.size();
        }
        return resultList;
    }

    private void loadFeedData() {
        // Passes the fragment itself as the callback, so the result arrives in onTaskSuccess and
        // onTaskFinish below.
        ApiManager.getInstance(getContext()).getCommunityRecommends(this, mBeginIndex);
    }

    //接口回调所有已返回的
    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
        // Runs after the feed request ends, and ends both pull and load-more indicators.
        mRecyclerView.refreshComplete();
        mRecyclerView.stopLoadMore();
    }

    @Override
    public void onTaskSuccess(Object result) {
        super.onTaskSuccess(result);
        RecommendModel recommendModel = (RecommendModel) result;
        // Already-seen state is refreshed for both the question list and the post list before any
        // rows are built.
        AlreadyManager.getInstance(getContext()).refreshAlready(recommendModel.questionDataList);
        AlreadyManager.getInstance(getContext()).refreshAlready(recommendModel.postDataList);

        List<FeedModel> freshList = CommunityViewHelper.filterValidFeeds(recommendModel.postDataList);
        if (mBeginIndex == 0) { // 判断最开始的请求，认为是第一次
            if (mHeaderController != null) {
                // The old header's banners are stopped before that header is dropped or replaced.
                mHeaderController.stopAutoPlay();
            }

            // The header is dropped only when the question list, the tab list and the banner list
            // are all empty. Its banners come from bannerList.
            if (ListUtils.isEmpty(recommendModel.questionDataList)
                    && ListUtils.isEmpty(recommendModel.tabList)
                    && ListUtils.isEmpty(recommendModel.bannerList)
                    ) {
                mRecyclerView.getRecyclerView().removeHeaderView();
                mHeaderController = null;
            } else {
                // A new controller and header view are created for every first page.
                mHeaderController = new RecommendHeaderController(getContext());
                mRecyclerView.getRecyclerView().addHeaderView(mHeaderController.getRootView());
                mHeaderController.bindModel(recommendModel);
            }

            if (mHeaderController != null) {
                // The divider under the header shows only when this first page brought topic rows.
                mHeaderController.setInteractionDividerVisible(!ListUtils.isEmpty(mDataList));
            }

            // The first page replaces the adapter's list.
            mRecommendAdapter.setList(processData(mDataList, processFeedData(freshList)));
        } else {
            // Later pages are appended, and the whole list is redrawn.
            mRecommendAdapter.addList(processData(mDataList, processFeedData(freshList)));
            mRecommendAdapter.notifyDataSetChanged();
        }

        // Advances by the size of the unfiltered postDataList, not freshList, so the offset counts
        // every post the server returned.
        mBeginIndex += ListUtils.sizeOf(recommendModel.postDataList);
    }

    /**
     * Groups feeds into rows of four with dataType 2. For 10 feeds, pageCount is 2 and remain is
     * 2, giving rows for indexes 0 to 3, 4 to 7 and 8 to 9. A null or empty list gives null.
     */
    private List<RecommendFeedModel> processFeedData(List<FeedModel> list) {
        List<RecommendFeedModel> resultList = null;
        if (!ListUtils.isEmpty(list)) {
            int countPerPage = 4;
            int listSize = list.size();
            int pageCount = list.size() / countPerPage;
            int remain = list.size() % countPerPage;
            resultList = new ArrayList<>();
            for (int i=0; i<pageCount; i ++) {
                // 拿四条数据
                RecommendFeedModel recommendFeedModel = new RecommendFeedModel();
                recommendFeedModel.dataType = 2;
                // Each row holds a subList view of the passed list, not a copy.
                recommendFeedModel.dataList = list.subList(i * countPerPage, i * countPerPage + countPerPage);
                resultList.add(recommendFeedModel);
            }
            if (remain > 0) {
                RecommendFeedModel recommendFeedModel = new RecommendFeedModel();
                recommendFeedModel.dataType = 2;
                recommendFeedModel.dataList = list.subList(listSize - remain, listSize);
                resultList.add(recommendFeedModel);
            }
        }
        return resultList;
    }

    /**
     * Interleaves topic rows and feed rows one by one. With topics T0 and T1 and feed rows F0, F1
     * and F2 the result is T0, F0, T1, F1, F2. An empty topic list returns feedList as is, which
     * may be null; an empty feed list returns the topic list unchanged.
     */
    private List<RecommendFeedModel> processData(List<RecommendFeedModel> dataList, List<RecommendFeedModel> feedList) {

        if (ListUtils.isEmpty(dataList)) {
            dataList = feedList;
        } else if (!ListUtils.isEmpty(feedList)) {
            int maxSize = dataList.size() > feedList.size() ? dataList.size() : feedList.size();
            List<RecommendFeedModel> finalList = new ArrayList<>();;
            for (int i=0; i<maxSize; i++) {
                if (i < dataList.size()) {
                    finalList.add(dataList.get(i));
                }

                if (!ListUtils.isEmpty(feedList) && i < feedList.size()) {
                    finalList.add(feedList.get(i));
                }
            }

            dataList = finalList;

        }

        return dataList;
    }

    /**
     * Only stores the view; nothing in this class reads mRootView.
     */
    public void setOverlayRootView(View rootView) {
        mRootView = rootView;
    }

    /**
     * Must be called before initData for the adapter to receive the parent.
     */
    public void setRootView(ViewGroup parent) {
        mParent = parent;
    }
}
