/*
 * Shows a paged, pull-to-refresh list of videos for one category and tag pair, hosted by
 * MakeupDetailsActivity. loadData asks ApiManager for a page starting at mBeginIndex, and the
 * result arrives in onTaskSuccess. That method either replaces mVideoList and builds a new
 * adapter, or appends to the list. The mLoadMore flag, set by the refresh and load-more callbacks
 * before each request, decides both the request offset and which path runs. Scroll-idle events
 * toggle the host's icon and may auto-play a video on Wi-Fi, and full-screen playback results come
 * back through onActivityResult to the SelectedVideoPlayer made at click time.
 */
package com.garrofen.mocha.module.main.makeup;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.selected.AdInfo;
import com.garrofen.mocha.model.selected.VideoListModel;
import com.garrofen.mocha.module.selected.SelectedFeedCommonDivider;
import com.garrofen.mocha.module.selected.SelectedVideoPlayer;
import com.garrofen.mocha.module.selected.ShareClickListener;
import com.garrofen.mocha.module.selected.VideoClickRouter;
import com.garrofen.mocha.module.selected.adapter.OnHighLightListener;
import com.garrofen.mocha.module.selected.adapter.SelectedRecyclerAdapter;
import com.garrofen.mocha.module.selected.adapter.VideoFullClickListener;
import com.garrofen.mocha.module.selected.adapter.viewholder.VideoViewHolder;
import com.garrofen.mocha.module.video.ContainVideoFragment;
import com.garrofen.mocha.module.video.CurrentVideoHolder;
import com.garrofen.mocha.module.video.VideoNavigator;
import com.garrofen.mocha.module.video.VideoPlayer;
import com.garrofen.mocha.module.video.YVideoView;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.utils.NavigationHelper;
import com.garrofen.mocha.utils.VideoAutoPlayUtil;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.DisableScrollRecyclerView;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.VideoHighLightView;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;
import com.garrofen.mocha.widget.refresh.RefreshCheckHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class MakeupDetailsFragment extends ContainVideoFragment implements VideoFullClickListener {
    private View mRootView;

    @BindView(R.id.makeup_detail_recycler)
    DisableScrollRecyclerView mRecyclerView;

    /**
     * Backing list for the adapter: it is handed to the SelectedRecyclerAdapter constructor, and
     * later pages are appended to it in place before notifyDataSetChanged.
     */
    private List<VideoListModel> mVideoList;
    private int mCategoryID;
    private int mTagID;
    private Parcelable mListViewState;
    private OnHighLightListener mHighLightListener;
    private Handler mHandler = new Handler();

    /**
     * Null until the first full-screen click; onActivityResult forwards results only once it is
     * set.
     */
    private SelectedVideoPlayer mSelectedVideoFullResultHandler;

    /**
     * Offset sent with the next request; it counts the items already received, so after a 20-item
     * first page the next load-more asks from 20.
     */
    private int mBeginIndex;

    private SelectedRecyclerAdapter mVideoAdapter;

    /**
     * Bundle keys under which the category and tag ids set by setData survive recreation; init
     * reads them back.
     */
    public static String CATEGORY_ID = "category_id";
    public static String TAG_ID = "tag_id";

    /**
     * Must be called before init runs loadData, or the first request goes out with whatever ids
     * the fields hold.
     */
    public void setData(int cid, int tid) {
        mCategoryID = cid;
        mTagID = tid;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing rather than stopping lets a video left playing here keep its state while the
        // fragment is in the background.
        CurrentVideoHolder.pauseCurrent();
    }

    @Override
    public void onResume() {
        showIcon(true);
        super.onResume();
        // By Java precedence this reads (tryAddFlag(16) && mRecyclerView != null) ||
        // getSessionFlag(); tryAddFlag is evaluated on every resume, and either branch clears the
        // session flag and reloads.
        if (mAuthManager.tryAddFlag(16) && mRecyclerView != null || mAuthManager.getSessionFlag()) {
            mAuthManager.setSessionFlag(false);
            loadData();
        }
        CurrentVideoHolder.stopCurrent();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Written before super so the ids are in the bundle alongside the base state.
        outState.putInt(CATEGORY_ID, mCategoryID);
        outState.putInt(TAG_ID, mTagID);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //全屏播放视频
        if (mSelectedVideoFullResultHandler != null) {
            mSelectedVideoFullResultHandler.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.view_makeup_details;
    }

    @Override
    protected void init(LayoutInflater inflater, View contentView, Bundle savedInstanceState) {
        super.init(inflater, contentView, savedInstanceState);
        // Restored ids replace any set through setData only when the fragment is being recreated.
        if (savedInstanceState != null) {
            mCategoryID = savedInstanceState.getInt(CATEGORY_ID);
            mTagID = savedInstanceState.getInt(TAG_ID);
        }

        initPicListview(inflater, contentView);
        // The list views must exist before loading, because the result callbacks touch
        // mRecyclerView and mEmptyFootView.
        loadData();
    }

    public void setOverlayRootView(View v) {
        this.mRootView = v;
    }

    private void initPicListview(LayoutInflater inflater, View contentView) {
        // Assigned by hand here as well as by the view binding, so the field is set even if
        // binding has not run.
        mRecyclerView = (DisableScrollRecyclerView) contentView.findViewById(R.id.makeup_detail_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new SelectedFeedCommonDivider(getContext()));
        RecyclerViewBackTop mBackTop = (RecyclerViewBackTop) contentView.findViewById(R.id.back_to);
        mBackTop.setView(mRecyclerView.getRecyclerView());

        mEmptyFootView = getmEmptyFootView(inflater).findViewById(R.id.empty_tip);
        mRecyclerView.addOnScrollListener(new MyScrollListener());
        mRecyclerView.setPtrHandler(new RefreshCheckHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Clearing the flag makes loadData reset the offset to 0 and makes onTaskSuccess
                // replace the list instead of appending.
                mLoadMore = false;
                loadData();
            }
        });

        mRecyclerView.setOnLoadMoreListener(new CZRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                TCAgent.onEvent(mContext, "头条加载更多次数");
                // Setting the flag keeps mBeginIndex as the request offset and routes the result
                // to the append path.
                mLoadMore = true;
                loadData();
            }
        });
    }
    private View getmEmptyFootView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.listview_footer_album_empty, null);
    }

    /**
     * Null and empty lists both show the tip; any item hides it.
     */
    protected void shouldShowEmptyTip(List<VideoListModel> list, View tip) {
        if (list == null || list.size() == 0) {
            tip.setVisibility(View.VISIBLE);
        } else {
            tip.setVisibility(View.GONE);
        }
    }

    private void setUpPicListView() {

        if (mVideoList != null) {
            shouldShowEmptyTip(mVideoList, mEmptyFootView);
            // A fresh adapter is built on each full load, so the header, click, share and
            // highlight listeners below are attached again each time.
            mVideoAdapter = new SelectedRecyclerAdapter(mVideoList);
            mVideoAdapter.setListName("学化妆");
            mRecyclerView.setAdapter(mVideoAdapter);

            View v  = LayoutInflater.from(getActivity()).inflate(R.layout.view_makeup_divider,null);
            mVideoAdapter.addHeaderView(v);
            mVideoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    VideoListModel data = null;
                    if (position < mVideoList.size() && position >= 0) {
                        data = mVideoList.get(position);
                        // The holder receives position + 1, matching the one-slot offset the
                        // scroll listener uses between layout positions and data indices.
                        CurrentVideoHolder.setPosition(position + 1);
                        VideoClickRouter.routeFromActivity(view, getActivity(), data, getChildFragmentManager());
                    }
                }

                @Override
                public void onItemLongClick(View view, int position) {
                }
            });

            mVideoAdapter.setVideoFullClickListener(this);
            mVideoAdapter.setOnItemShareClickListener(new ShareClickListener(getActivity()));
            mHighLightListener = new OnHighLightListener() {
                @Override
                public void show() {
                    showHighLight();
                }

                @Override
                public void hide() {
                    hideHightLight();
                }
            };

            mVideoAdapter.setHighLightListener(mHighLightListener);
        }
    }

    public void showHighLight() {
        setVideoHighLight(mRootView);
    }

    private void setVideoHighLight(View view) {
        // The cast assumes the host is MakeupDetailsActivity; under any other host it throws.
        MakeupDetailsActivity mainActivity = (MakeupDetailsActivity) getActivity();
        if ( mainActivity != null ) {
            // The status listener freezes list scrolling while the highlight overlay is shown and
            // restores it when the overlay hides.
            mainActivity.showVideoHighLight(view, mVideoAdapter.getVideoHeight(), new VideoHighLightView.OnHighLightStatusListener() {
                @Override
                public void show() {
                    if (mRecyclerView != null) {
                        mRecyclerView.disableListViewScroll(true);
                    }
                }

                @Override
                public void hide() {
                    if (mRecyclerView != null) {
                        mRecyclerView.disableListViewScroll(false);
                    }
                }
            });

        }
    }

    public void hideHightLight() {
        // Hiding goes through the hosting MakeupDetailsActivity, the same one that showed it.
        MakeupDetailsActivity mainActivity = (MakeupDetailsActivity) getActivity();
        if ( mainActivity != null ) {
            mainActivity.hideVideoHighLight();
        }
    }

    private void AdClick(AdInfo mAdinfo) {
        if (mAdinfo != null) {
            NavigationHelper.openByTypeAndData(mContext, mAdinfo.sourceType, mAdinfo.sourceData, "学化妆广告点击次数", mAdinfo.isVertical);
        }
    }

    @Override
    public void onTaskFailed(GsonModel model) {
        // A failure model with code 2 is swallowed here; null and every other code go to the
        // superclass handling.
        if (model != null && model.code == 2) {

        } else {
            super.onTaskFailed(model);
        }
    }

    @Override
    public void onTaskSuccess(Object result) {
        super.onTaskSuccess(result);
        // Results that arrive after the fragment is detached are dropped, since the adapter and
        // views may be gone.
        if (isAdded()) {
            List<VideoListModel> list = (List<VideoListModel>) result;
            // A load-more result when no list exists yet falls through to the fresh-load path.
            if (mLoadMore && mVideoList != null) {
                if (list == null) {
                    return;
                }
                // The offset grows by the page size: with 20 items held and 15 received, the next
                // request starts at 35.
                mBeginIndex += list.size();
                updateDataList(list);
                autoPlay(false,mVideoList);
            } else {
                // A fresh load resets the offset to the size of the first page; a null result
                // leaves the list as it was.
                if (list == null) {
                    return;
                }
                mBeginIndex = list.size();
                mVideoList = list;
                setUpPicListView();
                // The true flag tells the auto-play helper the data source was replaced; appends
                // pass false.
                autoPlay(true,mVideoList);
            }
        }
    }

    private void autoPlay(boolean isNewDataSource,List<VideoListModel> list){
        if(mAuthManager.isVideoAutoPlay()) {
            VideoAutoPlayUtil.autoPlayVideo(mContext,mRecyclerView.getRecyclerView(),list,isNewDataSource,1);
        }
    }

    private void updateDataList(List<VideoListModel> list) {
        if (list != null && list.size() != 0) {
            mVideoList.addAll(list);
        }
        // Notification runs even for an empty page.
        mVideoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
        if (isAdded()) {
            // 结束刷新
            mRecyclerView.refreshComplete();
            mRecyclerView.stopLoadMore();
        }
    }

    @Override
    protected void loadData() {
        // Refresh and initial loads restart from offset 0; only load-more keeps the running
        // offset.
        if (!mLoadMore) {
            mBeginIndex = 0;
        }
        ApiManager.getInstance(mContext).getMakeupDetailsData(mBeginIndex, mCategoryID, mTagID, this);
    }


    /*全屏播放*/
    @Override
    public void onClickFullScreen(ViewGroup group, View back, int position, VideoListModel bean) {
        // The handler is stored before the player opens so the result arriving in onActivityResult
        // can be routed back to this row.
        mSelectedVideoFullResultHandler = new SelectedVideoPlayer(getContext(), group, back, bean,this);
        VideoPlayer.openVideoPlayerForResult(this, bean.picURL, bean.videoViewURL, null, position);
    }

    private void clickItemToVideoDetail(View targetView, int position, int videoId) {
        //记录播放时间
        int currentTime = 0;
        YVideoView mVideoView = (YVideoView) targetView.findViewById(R.id.temp_video);
        if (mVideoView != null) {
            currentTime = mVideoView.getCurrentPosition();
        }
        VideoNavigator.openForResult(this, videoId, position, 10111);
    }

    private void showIcon(boolean isShow) {
        MakeupDetailsActivity mainActivity = (MakeupDetailsActivity) getActivity();
        if (mainActivity != null) {
            mainActivity.showIcon(isShow);
        }
    }

    private class MyScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Layout position of the first visible row at the previous idle state; starts at 0.
         */
        private int lastPosition;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE: {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstPosition = layoutManager.findFirstVisibleItemPosition();
                    // A larger first position than last time means the list moved toward later
                    // items, so the icon is hidden; moving back shows it, and no change leaves it
                    // alone.
                    if (firstPosition > lastPosition) {
                        //向下滑动
                        showIcon(false);
                    } else if (firstPosition < lastPosition) {
                        //向上滑动
                        showIcon(true);
                    }
                    lastPosition = firstPosition;

                    //自动播放视频，只限wifi哦
                    if (ViewUtil.isWifiConnected(mContext) && mAuthManager.isVideoAutoPlay()) {
                        // Auto-play is tried only at scroll idle, only on Wi-Fi and only when the
                        // user setting allows it, starting from the last visible row.
                        LinearLayoutManager layoutManager1 = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int firstVisibleItem = layoutManager1.findFirstVisibleItemPosition();
                        int lastVisibleItem = layoutManager1.findLastVisibleItemPosition();
                        //find out view holder by [lastVisibleItem]
                        VideoViewHolder videoViewHolder = VideoAutoPlayUtil.findVideoViewHolder(recyclerView, lastVisibleItem);
                        List<VideoListModel> dataList = mVideoAdapter.getList();
                        if (videoViewHolder == null || ListUtils.isEmpty(dataList)) {
                        } else {
                            //Wait recyclerView finish scrolling
                            //check [lastVisibleItem]'s cover show ratio,check if item to be auto play
                            int coverTop = VideoAutoPlayUtil.getCoverTopInWindow(recyclerView, lastVisibleItem);
                            /**
                             * if [lastVisibleItem] is better choice
                             */
                            if (coverTop > 0 && coverTop < ViewUtil.getScreenHeight(mContext) / 3 * 2) {
                                // The last visible row plays when its cover top is inside the
                                // window and above two-thirds of screen height; for a 1000 px
                                // screen the bound is 1000 / 3 * 2 = 666, integer division first.
                                // Its data index is the layout position minus one.
                                videoViewHolder.autoPlayVideo(dataList.get(lastVisibleItem - 1), lastVisibleItem);
                                return;
                            } else {
                                /**
                                 * check if lastVisibleItem -1 is better choice
                                 */
                                int previousCoverTop = VideoAutoPlayUtil.getCoverTopInWindow(recyclerView, lastVisibleItem - 1);
                                // Otherwise the row above is tried, but only if its cover top is
                                // at least 50 px into the window.
                                if (previousCoverTop < 50) {
                                    return;
                                } else {
                                    videoViewHolder = VideoAutoPlayUtil.findVideoViewHolder(recyclerView, lastVisibleItem - 1);
                                    if (videoViewHolder == null) {
                                        return;
                                    } else {
                                        // The row above maps to data index lastVisibleItem - 2 by
                                        // the same one-slot offset.
                                        videoViewHolder.autoPlayVideo(dataList.get(lastVisibleItem - 2), lastVisibleItem - 1);
                                    }
                                }
                            }
                        }
                    }

                }
                break;
            }
        }
    }
}
