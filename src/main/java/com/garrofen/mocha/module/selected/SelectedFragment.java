/*
 * Runs the headline home feed: a pull-to-refresh, load-more list of video items under a banner and
 * section header, with inline video auto-play. refreshList requests a page from getYouPinList at
 * mBeginIndex with this fragment as callback, and onTaskSuccess either rebuilds the adapter around
 * a fresh model or appends to the same list. mLoading, mLoadMore and mBeginIndex are shared
 * between the refresh and load-more handlers and the callbacks, and init must run before onResume
 * and onPause because both use mTopViewHolder. Full-screen playback returns through
 * onActivityResult to a SelectedVideoPlayer, and a highlight overlay is drawn by the host activity
 * when it implements IShowVideoHighLight.
 */
package com.garrofen.mocha.module.selected;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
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
import com.garrofen.mocha.model.MochaEventModel;
import com.garrofen.mocha.model.main.SectionListModel;
import com.garrofen.mocha.model.selected.AdInfo;
import com.garrofen.mocha.model.selected.VideoListModel;
import com.garrofen.mocha.model.selected.YouPinHomeModel;
import com.garrofen.mocha.module.already.AlreadyManager;
import com.garrofen.mocha.module.main.IShowVideoHighLight;
import com.garrofen.mocha.module.main.MainActivity;
import com.garrofen.mocha.module.main.MainUiHelper;
import com.garrofen.mocha.module.selected.adapter.OnHighLightListener;
import com.garrofen.mocha.module.selected.adapter.SelectedRecyclerAdapter;
import com.garrofen.mocha.module.selected.adapter.VideoFullClickListener;
import com.garrofen.mocha.module.selected.adapter.viewholder.VideoViewHolder;
import com.garrofen.mocha.module.video.ContainVideoFragment;
import com.garrofen.mocha.module.video.CurrentVideoHolder;
import com.garrofen.mocha.module.video.VideoPlayer;
import com.garrofen.mocha.module.video.YVideoView;
import com.garrofen.mocha.module.video.widget.IjkVideoView;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.utils.NavigationHelper;
import com.garrofen.mocha.utils.VideoAutoPlayUtil;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.web.WebServiceHelper;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.VideoHighLightView;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;
import com.garrofen.mocha.widget.refresh.RefreshCheckHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 精选
 */

@SuppressLint("InflateParams")
public class SelectedFragment extends ContainVideoFragment implements VideoFullClickListener {

    /**
     * Used three ways: as the receiver's IntentFilter action, as the key of the Bundle extra, and
     * as the key of the serialized section model inside that Bundle.
     */
    public static final String BROADCAST_H5_SIGN = "broadcast_h5_sign";

    /**
     * ButterKnife binds this field, and initPicListview assigns it again with findViewById on the
     * same id.
     */
    @BindView(R.id.selected_recycler)
    DisableScrollURecyclerView mRecyclerView;

    /**
     * Header controller for banners and sections; onPause and onResume dereference it without a
     * null check.
     */
    private TopViewHolder mTopViewHolder;
    /**
     * Offset sent to getYouPinList. A refresh resets it to 0 and each appended page adds its size:
     * a first page of 30 sets it to 30, and a load-more page of 30 raises it to 60.
     */
    private int mBeginIndex; // 开始索引
    /**
     * Start offset passed to the recommend-list request.
     */
    private int mRecommendBeginIndex;
    /**
     * Header layout, reused across view recreations when a saved model exists, so it may still
     * hold the old parent.
     */
    private View mHeaderV;
    /**
     * Same list object as the model's videoList, which the adapter wraps, so appending here and
     * notifying the adapter shows the new rows.
     */
    private List<VideoListModel> mVideoList;
    private SelectedRecyclerAdapter mSelectedAdapter;
    private YouPinHomeModel mYouPinHomeModel;
    /**
     * Built for each full-screen click; receives the player's activity result.
     */
    private SelectedVideoPlayer mSelectedVideoFullResultHandler;
    /**
     * Scroll state of the inner RecyclerView, written into and read from the saved-state Bundle
     * under "list_state".
     */
    private Parcelable mListViewState; // 保存状态
    private OnHighLightListener mHighLightListener;
    private int mHalfScreeHeight;
    public static final int REQUEST_CODE_LOGIN = 10001;
    /**
     * 是否是由下拉刷新触发的刷新
     */
    private boolean mIsPullToRefresh;
    /**
     * True from refreshList until onTaskFinish; the pull-to-refresh and load-more handlers do
     * nothing but close their indicator while it is set.
     */
    private boolean mLoading;

    /**
     * Bound to the looper of the thread that creates the fragment; runs the delayed auto-play and
     * highlight tasks.
     */
    private Handler mHandler = new Handler();
    private View mRootView;
    /**
     * Set while the delayed auto-play task is pending and cleared when it runs.
     */
    private boolean mHasAutoPlay;
    private RecyclerViewBackTop mBackTop;
    /**
     * H5签到广播
     */
    private H5SignReceiver mH5SignReceiver;

    /**
     * 刷新数量
     */
    public static final int ITEM_COUNT_REFRESH = 30;

    /**
     * Each time this page becomes visible, the shared current video is stopped.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            CurrentVideoHolder.stopCurrent();
        }
    }

    /**
     * Auto-plays only if the auth manager is absent or has auto-play on, a context exists, and
     * ViewUtil allows it. After 500 ms it detaches the shared current video view, takes its
     * IjkVideoView, and hands it to the holder at the stored position so playback can continue in
     * the list cell.
     */
    private void autoPlay() {
        if ((mAuthManager == null || mAuthManager.isVideoAutoPlay()) && mContext != null
                && ViewUtil.isAutoPlayAvailable(mContext)) {
            mHasAutoPlay = true;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    YVideoView yVideoView = CurrentVideoHolder.detachCurrent();
                    IjkVideoView ijkVideoView = null;
                    if (yVideoView != null) {
                        ijkVideoView = yVideoView.getIjkVideoView();
                    }
                    int index = CurrentVideoHolder.getPosition();
                    VideoViewHolder holder = VideoAutoPlayUtil.getVideoViewHolder(mRecyclerView.getRecyclerView(), index);
                    if (holder != null) {
                        // The stored position is an adapter position with the header at 0, so the
                        // data item is index - 1: position 3 plays list element 2.
                        holder.autoPlayVideo(mSelectedAdapter.getList().get(index - 1), index, ijkVideoView);
                    }
                    mHasAutoPlay = false;
                }
            }, 500);
        }
    }

    /**
     * Ends the analytics page, halts banner rotation, and pauses the shared video rather than
     * stopping it.
     */
    @Override
    public void onPause() {
        TCAgent.onPageEnd(mContext, "首页头条页面");
        super.onPause();
        mTopViewHolder.stopBannerAutoPlay();
        CurrentVideoHolder.pauseCurrent();
    }

    @Override
    public void onResume() {
        TCAgent.onPageStart(mContext, "首页头条页面");
        super.onResume();
        mTopViewHolder.startBannerAutoPlay();

        // Refreshes when tryAddFlag(16) returns true and the list exists, or when the session flag
        // is set; the flag is cleared before refreshing so one set flag causes one refresh.
        if ((mAuthManager.tryAddFlag(16) && mRecyclerView != null) ||
                mAuthManager.getSessionFlag()) {
            mAuthManager.setSessionFlag(false);
            refreshList();
        }
        // 停止
        CurrentVideoHolder.stopCurrent();
    }

    /**
     * Both the list scroll state and the whole home model go into the Bundle, so a recreated
     * fragment can rebuild the list without a network call.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (mRecyclerView != null) {
            mListViewState = mRecyclerView.getRecyclerView().onSaveInstanceState();
            outState.putParcelable("list_state", mListViewState);
        }
        outState.putSerializable("home_model", mYouPinHomeModel);
        super.onSaveInstanceState(outState);
    }

    /**
     * The player handler created in onClickFullScreen gets the current highlight listener before
     * it handles the result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mSelectedVideoFullResultHandler != null) {
            mSelectedVideoFullResultHandler.setHighLightListener(mHighLightListener);
            mSelectedVideoFullResultHandler.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Returns early if a receiver already exists, so repeated init calls register once. On API 33
     * and above it registers with RECEIVER_NOT_EXPORTED, so other apps cannot deliver this action
     * to it.
     */
    private void initBroadcast() {
        if (mH5SignReceiver != null) {
            return;
        }
        mH5SignReceiver = new H5SignReceiver();
        IntentFilter filter = new IntentFilter(BROADCAST_H5_SIGN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(mH5SignReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(mH5SignReceiver, filter);
        }
    }

    /**
     * Unregisters the receiver through the activity it was registered on.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mH5SignReceiver != null) {
            getActivity().unregisterReceiver(mH5SignReceiver);
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_selected_chosen;
    }

    /**
     * A model from the saved Bundle, or one still held in the field from an earlier view, is shown
     * at once and its scroll state restored; otherwise a new header is inflated and the first page
     * is loaded. The scroll state is restored only after initPicListview sets the layout manager
     * and setUpPicListView sets the adapter.
     */
    @Override
    protected void init(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        super.init(inflater, view, savedInstanceState);

        if (savedInstanceState != null) {
            mYouPinHomeModel = (YouPinHomeModel) savedInstanceState.getSerializable("home_model");
            mListViewState = savedInstanceState.getParcelable("list_state");
        }

        // 有保存数据
        if (mYouPinHomeModel != null) {
            if (mHeaderV == null) {
                mHeaderV = inflater.inflate(R.layout.activity_selected_flipper_container, null, false);
            }
            if (mTopViewHolder == null) {
                mTopViewHolder = new TopViewHolder(mHeaderV);
            }
            initPicListview(inflater, view);
            setUpPicListView(mYouPinHomeModel);
            hideLoadingLayout();
            if (mListViewState != null) {
                mRecyclerView.getRecyclerView().onRestoreInstanceState(mListViewState);
            }
        } else {
            // With no model, the header and its controller are always created fresh.
            mHeaderV = inflater.inflate(R.layout.activity_selected_flipper_container, null, false);
            mTopViewHolder = new TopViewHolder(mHeaderV);
            initPicListview(inflater, view);
            loadData();
        }
        initBroadcast();
    }

    /**
     * Runs on every view creation, wiring the layout manager, divider, back-to-top button, refresh
     * and load-more handlers, and the auto-play scroll listener to the new view.
     */
    private void initPicListview(LayoutInflater inflater, View view) {
        mRecyclerView = (DisableScrollURecyclerView) view.findViewById(R.id.selected_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new SelectedFeedDivider(getContext()));
        mBackTop = (RecyclerViewBackTop) view.findViewById(R.id.back_to);
        mBackTop.setView(mRecyclerView.getRecyclerView());

        // Keeps only the empty_tip child of a newly inflated footer layout.
        mEmptyFootView = getmEmptyFootView(inflater).findViewById(R.id.empty_tip);

        mRecyclerView.disableWhenHorizontalMove(true);
        // If a load is running, the spinner is closed at once; otherwise the request is marked as
        // pull-triggered and refreshList starts from offset 0 as long as mLoadMore is false.
        mRecyclerView.setPtrHandler(new RefreshCheckHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (mLoading) {
                    mRecyclerView.refreshComplete();
                    return;
                }
                mIsPullToRefresh = true;
                refreshList();
            }
        });

        // Setting mLoadMore before refreshList keeps mBeginIndex and makes onTaskSuccess append
        // instead of replace.
        mRecyclerView.setOnLoadMoreListener(new CZRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (mLoading) {
                    mRecyclerView.stopLoadMore();
                    return;
                }
                TCAgent.onEvent(mContext, "头条加载更多次数");
                mLoadMore = true;
                mIsPullToRefresh = false;
                refreshList();
            }
        });

        autoPlayVideo();
    }

    private View getmEmptyFootView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.listview_footer_album_empty, null);
    }

    /**
     * Shows the tip for a null or empty list and hides it for any other list.
     */
    protected void shouldShowEmptyTip(List<VideoListModel> res, View mEmptyFootView) {
        if (res == null || res.size() == 0) {
            mEmptyFootView.setVisibility(View.VISIBLE);
        } else {
            mEmptyFootView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new adapter around the model's list on each call. The header must be removed from
     * any previous parent first, because Android throws IllegalStateException when a view that
     * already has a parent is added again.
     */
    private void setUpPicListView(final YouPinHomeModel model) {
        if (model != null) {
            mVideoList = model.videoList;
            mSelectedAdapter = new SelectedRecyclerAdapter(mVideoList);
            mSelectedAdapter.setListName("头条");
            mSelectedAdapter.setLogPageName("首页头条");
            mRecyclerView.setAdapter(mSelectedAdapter);

            if (mHeaderV.getParent() != null) {
                ((ViewGroup) mHeaderV.getParent()).removeView(mHeaderV);
            }
            mSelectedAdapter.addHeaderView(mHeaderV);
            mSelectedAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Click positions here are data indexes, so anything outside the list is
                    // ignored.
                    if (position >= mVideoList.size() || position < 0) {
                        return;
                    }
                    VideoListModel selectedModel = mVideoList.get(position);
                    recordListEvent(position, selectedModel);
                    selectedModel.recordCpc();
                    VideoClickRouter.trackItemClick(getContext(), selectedModel);
                    // The stored position is shifted by one for the header: clicking data item 0
                    // stores 1, the adapter position autoPlay reads back.
                    CurrentVideoHolder.setPosition(position + 1);
                    VideoClickRouter.routeFromActivity(view, SelectedFragment.this.getActivity(), selectedModel,
                            SelectedFragment.this.getChildFragmentManager());
                    // For source type 26 the host is also switched to its community section; the
                    // cast assumes the host is MainActivity.
                    if (selectedModel.sourceType == 26) {
                        MainActivity activity = (MainActivity) getActivity();
                        if (activity != null) {
                            activity.selectedCommunity();
                        }
                    }
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });

            mSelectedAdapter.setVideoFullClickListener(this);
            mSelectedAdapter.setOnItemShareClickListener(new ShareClickListener(getActivity()));
            // Kept in a field so onActivityResult can hand the same listener to the full-screen
            // handler.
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
            mSelectedAdapter.setHighLightListener(mHighLightListener);

            // 设置下面的数据
            mTopViewHolder.bindData(model.bannerList, model.sectionList, model.liveSectionList);
        }
    }

    private void AdClick(AdInfo data) {
        if (data != null) {
            NavigationHelper.openByTypeAndData(mContext, data.sourceType, data.sourceData, "头条广告点击次数", data.isVertical);
        }
    }

    /**
     * Sends a list-click event with a 1-based position and the item id as a string. Types 1 and 2
     * map to 1 and every other type maps to sourceType - 1: type 2 gives 1, type 4 gives 3, type 7
     * gives 6.
     */
    private void recordListEvent(int position, VideoListModel model) {
        if (MainUiHelper.isSpecialType(model.sourceType)) {
            TCAgent.onEvent(getContext(), "首页头条-视频feed点击（次数）");
        }
        String listEventName = model.id + "";
        int type = 0;

        switch (model.sourceType) {
            case 1:
            case 2:
                type = 1;
                break;
            case 3:
            case 4:
                type = model.sourceType - 1;
                break;
            default:
                type = model.sourceType - 1;
                break;
        }

        MochaEventModel mochaEventModel = MochaEventModel.newInstance(
                position + 1,
                "头条列表项点击",
                type, listEventName);
        WebServiceHelper.sendEvent(mochaEventModel);
    }

    @Override
    protected void loadData() {

        refreshList();
    }

    /**
     * Without load-more the offset resets to 0. mLoading is set before the request so overlapping
     * pull and load-more gestures are rejected.
     */
    private void refreshList() {
        if (!mLoadMore) {
            mBeginIndex = 0;
        }
        mLoading = true;
        ApiManager.getInstance(mContext).getYouPinList(mBeginIndex, this);
    }

    /**
     * Clears mLoading and closes both indicators; the isAdded check skips view calls once the
     * fragment is detached.
     */
    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
        mLoading = false;
        if (isAdded()) {
            mRecyclerView.stopLoadMore();
            mRecyclerView.refreshComplete();
        }
    }


    @SuppressWarnings("unchecked")
    @Override
    public void onTaskSuccess(Object result) {
        super.onTaskSuccess(result);
        if (isAdded()) {
            YouPinHomeModel youPinHomeModel = (YouPinHomeModel) result;
            AlreadyManager.getInstance(getContext()).refreshAlready(youPinHomeModel.videoList);
            // When no list has been shown yet, even a load-more result is handled as a full
            // replacement.
            if (mLoadMore && mVideoList != null) {
                if (youPinHomeModel.videoList == null) {
                    return;
                }
                mBeginIndex += youPinHomeModel.videoList.size();
                updateDataList(youPinHomeModel.videoList);

            } else {
                mBeginIndex = ListUtils.sizeOf(youPinHomeModel.videoList);
                mYouPinHomeModel = youPinHomeModel;
                setUpPicListView(mYouPinHomeModel);
                showTopTips(mYouPinHomeModel);
                if (mIsPullToRefresh) {
                }
            }
            // Reset after a handled result so the next request is a plain refresh.
            mLoadMore = false;
        }
    }

    /**
     * 显示顶部的提示信息
     */
    private void showTopTips(YouPinHomeModel youPinHomeModel) {
        if (youPinHomeModel == null || ListUtils.isEmpty(youPinHomeModel.videoList)) {
            return;
        }
        int tipCount = getNewDataIndex(mAuthManager.getHomeData(), youPinHomeModel.videoList);
        if (tipCount != 0) {
            mTopViewHolder.showTopTips(tipCount);
        }

        // 重新设置第一条数据
        mAuthManager.setHomeData(youPinHomeModel.videoList.get(0));
    }

    /**
     * 找到所有新增的数据的下标
     */
    private int getNewDataIndex(VideoListModel lastModel, List<VideoListModel> newList) {
        if (ListUtils.isEmpty(newList)) {
            return 0;
        }
        int tipCount = 0;
        if (lastModel != null) {
            for (VideoListModel item : newList) {
                if (lastModel.id == item.id && lastModel.sourceType == item.sourceType) {
                    return tipCount;
                }
                tipCount++;
            }
            return 0;
        } else {
            tipCount = newList.size();
        }
        return tipCount;
    }


    /**
     * 更新列表
     */
    private void updateDataList(List<VideoListModel> result) {
        ListUtils.addAllIfNotNull(result, mVideoList);
        mSelectedAdapter.notifyDataSetChanged();
    }

    /**
     * mLoadMore is cleared on any failure so the next request starts from offset 0; failures with
     * code 2 skip the base class handling.
     */
    @Override
    public void onTaskFailed(GsonModel model) {
        mLoadMore = false;
        if (model == null || model.code != 2) {
            super.onTaskFailed(model);
        }
    }

    /**
     * The result handler is created before the player opens so onActivityResult can find it; the
     * click position goes along with the request.
     */
    @Override
    public void onClickFullScreen(ViewGroup parent, View holderView, int position, VideoListModel model) {
        mSelectedVideoFullResultHandler = new SelectedVideoPlayer(getContext(), parent, holderView, model, this);
        VideoPlayer.openVideoPlayerForResult(this, model.picURL, model.videoViewURL, null, position);
    }

    /**
     * 显示高亮布局
     */
    public void showHighLight() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setVideoHighLight(mRootView);
            }
        }, 400);
    }

    /**
     * 隐藏高亮布局
     */
    public void hideHightLight() {
        // Only a host implementing IShowVideoHighLight can hide the overlay; otherwise nothing
        // happens.
        if (getActivity() != null && getActivity() instanceof IShowVideoHighLight) {
            ((IShowVideoHighLight) getActivity()).hideVideoHighLight();
        }
    }

    /**
     * 设置高亮布局rootView
     */
    public void setOverlayRootView(View rootView) {
        this.mRootView = rootView;
    }

    /**
     * Passes the adapter's video height to the host and locks list scrolling while the overlay is
     * visible, unlocking it when hidden.
     */
    private void setVideoHighLight(View view) {
        if (getActivity() != null && getActivity() instanceof IShowVideoHighLight) {
            ((IShowVideoHighLight) getActivity()).showVideoHighLight(view, mSelectedAdapter.getVideoHeight(), new VideoHighLightView.OnHighLightStatusListener() {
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


    /**
     * Checks for auto-play only when scrolling stops. If the last visible row has no video holder,
     * the row above it is tried instead.
     */
    private void autoPlayVideo() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (!ViewUtil.isAutoPlayAvailable(mContext)) {
                    return;
                }

                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING: // 手指滚动
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE: // 停止滚动
                        // 获取最后能显示的Item
                        int lastVisibleItemPosition =
                                ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                        if (mAuthManager.isVideoAutoPlay()) {
                            VideoViewHolder holder = VideoAutoPlayUtil.getVideoViewHolder(recyclerView, lastVisibleItemPosition);
                            List<VideoListModel> models = mSelectedAdapter.getList();
                            if (!ListUtils.isEmpty(models)) {
                                if (holder != null) {
                                    processAutoPlay(models, recyclerView, lastVisibleItemPosition, holder);
                                } else {
                                    processAutoPlay(models, recyclerView, lastVisibleItemPosition - 1,
                                            VideoAutoPlayUtil.getVideoViewHolder(recyclerView,
                                                    (lastVisibleItemPosition - 1)));
                                }
                            }
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING: // 顶部或者底部
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * 处理自动播放
     */
    private void processAutoPlay(List<VideoListModel> models, RecyclerView recyclerView, int lastVisibleItemPosition,
                                 VideoViewHolder holder) {
        if (holder == null || ListUtils.isEmpty(models)) {
            return;
        }
        int topViewHeight = VideoAutoPlayUtil.getItemVisibleHeight(recyclerView, lastVisibleItemPosition);
        if (topViewHeight > 0 && topViewHeight < ViewUtil.getScreenHeight(mContext) / 3 * 2) {
            holder.autoPlayVideo(models.get(lastVisibleItemPosition - 1), lastVisibleItemPosition);
        } else {
            int lastVisibleItemBottomHeight = VideoAutoPlayUtil.getItemVisibleHeight(recyclerView, lastVisibleItemPosition - 1);
            if (lastVisibleItemBottomHeight >= 50) {
                VideoViewHolder lastVisibleHolder = VideoAutoPlayUtil.getVideoViewHolder(recyclerView, lastVisibleItemPosition - 1);
                if (lastVisibleHolder != null) {
                    lastVisibleHolder.autoPlayVideo(models.get(lastVisibleItemPosition - 2), lastVisibleItemPosition - 1);
                }
            }
        }
    }

    private void loadRecommendList() {
        ApiManager.getInstance(mContext).getHomeRecommendList(
                mRecommendBeginIndex, new ApiManager.ResultCallBack() {
                    @Override
                    public void onTaskSuccess(Object result) {
                        if (SelectedFragment.this.isAdded()) {
                            YouPinHomeModel youPinHomeModel = (YouPinHomeModel) result;
                            if (youPinHomeModel != null) {
                                AlreadyManager.getInstance(getContext()).
                                        refreshAlready(youPinHomeModel.videoList);
                                if (youPinHomeModel.videoList != null &&
                                        SelectedFragment.this.mYouPinHomeModel != null) {
                                    if (youPinHomeModel.videoList.size() > 0) {
                                        SelectedFragment.this.mYouPinHomeModel.videoList.addAll(0, youPinHomeModel.videoList);
                                    }
                                    setUpPicListView(mYouPinHomeModel);
                                    if (youPinHomeModel.videoList.size() > 0) {
                                        SelectedFragment.this.mTopViewHolder.showTopTips(youPinHomeModel.videoList.size());
                                    }
                                } else {
                                    setUpPicListView(mYouPinHomeModel);
                                }
                            }
                        }
                    }

                    @Override
                    public void onTaskFailed(GsonModel model) {
                        if (SelectedFragment.this.mYouPinHomeModel != null) {
                            setUpPicListView(mYouPinHomeModel);
                        }
                    }

                    @Override
                    public void onTaskFinish() {
                        if (SelectedFragment.this.isAdded()) {
                            mRecyclerView.refreshComplete();
                        }
                    }
                });
    }

    /**
     * H5签到广播接收者
     */
    public class H5SignReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getBundleExtra(BROADCAST_H5_SIGN);
            if (bundle == null) {
                return;
            }
            SectionListModel sectionListModel = (SectionListModel) bundle.getSerializable(BROADCAST_H5_SIGN);
            if (sectionListModel != null) {
                TopEntryViewController topEntryViewController = mTopViewHolder.getSignInController();
                if (topEntryViewController != null) {
                    topEntryViewController.bindData(sectionListModel);
                }
            }
        }
    }
}
