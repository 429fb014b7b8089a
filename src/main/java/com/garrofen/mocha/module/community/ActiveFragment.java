/*
 * Shows the community feed of followed content as a paged, pull-to-refresh list that loads only
 * for logged-in users. Pages come from ApiManager.getFollowContent at offset mBeginIndex.
 * onTaskSuccess replaces the list when the offset is 0 and appends otherwise, then advances the
 * offset. checkLogin swaps between the login prompt and the list, clearing data and the offset on
 * logout. When the list settles after a scroll on Wi-Fi, and auto-play is enabled, it starts the
 * video whose cover is in the upper two thirds of the screen.
 */
package com.garrofen.mocha.module.community;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.LazyFragment;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.subscribe.ActiveModel;
import com.garrofen.mocha.model.subscribe.FollowData;
import com.garrofen.mocha.module.already.AlreadyManager;
import com.garrofen.mocha.module.community.adapter.active.ActiveRecyclerAdapter;
import com.garrofen.mocha.module.community.adapter.active.VideoActiveHolderUtil;
import com.garrofen.mocha.module.community.adapter.active.VideoActiveViewHolder;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.module.main.HomeFragment;
import com.garrofen.mocha.module.main.followcontent.SubscribeMoreActivity;
import com.garrofen.mocha.module.main.followcontent.TopTipsViewController;
import com.garrofen.mocha.module.selected.FollowTopicListActivity;
import com.garrofen.mocha.module.selected.SelectedVideoPlayer;
import com.garrofen.mocha.module.selected.ShareClickListener;
import com.garrofen.mocha.module.video.CurrentVideoHolder;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;
import com.garrofen.mocha.widget.refresh.RefreshCheckHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区-活动
 */
public class ActiveFragment extends LazyFragment {

    /**
     * These views are assigned by ActiveFragment_ViewBinding from the inflated layout.
     */
    @BindView(R.id.active_recycler)
    CZRefreshRecyclerView mRecyclerView;
    @BindView(R.id.active_layout_login)
    ViewGroup mLoginLayout;
    @BindView(R.id.active_layout_none)
    ViewGroup mNoneLayout;
    @BindView(R.id.back_top)
    RecyclerViewBackTop mBackTop;
    @BindView(R.id.topic_layout)
    RelativeLayout mTopicLayout;
    @BindView(R.id.active_count)
    TextView mActiveCount;
    /**
     * Offset of the next page, counted in raw items from the server. It is reset to 0 by refresh
     * and logout, and 0 tells onTaskSuccess to replace rather than append.
     */
    private int mBeginIndex = 0;
    private ActiveRecyclerAdapter mRecyclerAdapter;
    /**
     * True only while a pull-to-refresh request is pending, so only pull refreshes hide the
     * parent's unread dot.
     */
    private boolean mIsPullRefresh;
    private TopTipsViewController mTopTipsViewController;
    private SelectedVideoPlayer mSelectedVideoFullResultHandler;

    @Override
    public void onResume() {
        super.onResume();
        // Checking visibility and view creation keeps the login check and refresh from touching
        // views that do not exist yet.
        if (isVisible() && isCreatedView()) {
            checkoutChangeRefresh();
        }
        // Any video held by CurrentVideoHolder is stopped on every resume, whether or not this
        // fragment is visible.
        CurrentVideoHolder.stopCurrent();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming the visible page also stops the current video.
        if (isVisibleToUser) {
            CurrentVideoHolder.stopCurrent();
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.community_fragment_active;
    }

    @Override
    protected void init(LayoutInflater inflater, View container, Bundle savedInstanceState) {
        super.init(inflater, container, savedInstanceState);
        // When data is reserved, the earlier adapter and its items are kept, so the loading layout
        // is hidden and an empty list shows the no-data view directly.
        if (isReservedData()) {
            hideLoadingLayout();
            if (mRecyclerAdapter.getAdapterItemCount() == 0) {
                showNoDataView(true);
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The adapter is only created when no reserved data exists; initView and initListener use
        // it, so it must be set by then.
        if (!isReservedData()) {
            mRecyclerAdapter = new ActiveRecyclerAdapter(new ArrayList<ActiveModel>());
        }
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        mRecyclerView.setLayoutManager
                (new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new CommunityFeedDivider(getContext()));
        mRecyclerView.setAdapter(mRecyclerAdapter);
        mTopTipsViewController = new TopTipsViewController(getContext());
        // The tips header takes the first row of the inner list, so adapter positions are one
        // ahead of list indexes, as processAutoPlay assumes.
        mRecyclerView.getRecyclerView().addHeaderView(mTopTipsViewController.getRootView());
        mBackTop.setView(mRecyclerView.getRecyclerView());

        // Login state decides the login and empty layouts before any data arrives.
        checkLogin();
        autoPlayVideo();
    }

    @Override
    public void initListener() {
        super.initListener();
        mRecyclerView.setPtrHandler(new RefreshCheckHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The flag is set before refresh so the first-page response knows it came from a
                // pull.
                mIsPullRefresh = true;
                refresh();
            }
        });

        mRecyclerView.setOnLoadMoreListener(new CZRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData();
            }
        });

        // Listeners are set on whichever adapter is current, including a reserved one.
        mRecyclerAdapter.setOnItemClickListener(new ActiveItemClickListener(mRecyclerAdapter));
        mRecyclerAdapter.setListName("关注");
        mRecyclerAdapter.setOnItemShareClickListener(new ShareClickListener(getActivity()));
        mBackTop.setView(mRecyclerView.getRecyclerView());
        mTopicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Logged-out users are sent to login instead of the followed topic list.
                if (!mAuthManager.isLoggedIn()) {
                    Login.startLoginPage(mContext);
                } else {
                    FollowTopicListActivity.show(mContext);
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Logged-out users never request data; they only see the login layout.
        if (PreferenceStore.getInstance(getContext()).isLoggedIn()) {
            loadData();
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // This fragment is the callback, so results arrive in onTaskSuccess and onTaskFinish.
        ApiManager.getInstance(getContext()).getFollowContent(this, mBeginIndex);
    }

    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
        // Both the refresh and load-more indicators are stopped, whichever one started the
        // request.
        mRecyclerView.refreshComplete();
        mRecyclerView.stopLoadMore();
    }

    @Override
    public void onTaskSuccess(Object result) {
        super.onTaskSuccess(result);
        FollowData followData = (FollowData) result;
        // A null response is treated as no data: the list is cleared and the offset is left
        // unchanged.
        if (followData == null) {
            showNoDataView(true);
            mRecyclerAdapter.clearList();
            return;
        }

        // AlreadyManager sees the raw list, before invalid entries are filtered out.
        AlreadyManager.getInstance(getContext()).refreshAlready(followData.activeList);
        if (mBeginIndex == 0) {
            List<ActiveModel> activeList =
                    CommunityViewHelper.filterValidActives(followData.activeList);
            mRecyclerAdapter.setList(activeList);

            boolean hasNoData = ListUtils.isEmpty(activeList);
            if (hasNoData) {
                // The no-data view appears only for logged-in users; logged-out users see the
                // login layout instead.
                if (PreferenceStore.getInstance(getContext()).isLoggedIn()) {
                    showNoDataView(true);
                    mRecyclerAdapter.clearList();
                }
            } else {
                showNoDataView(false);
            }

            // The unread tips and topic count are refreshed only on first-page responses.
            mTopTipsViewController.showTips(followData.unreadCount);
            refreshActiveCount(followData.themeNewCount);
            if (mIsPullRefresh) {
                mIsPullRefresh = false;
                hideUnReadDot();
            }
        } else {
            mRecyclerAdapter.addList
                    (CommunityViewHelper.filterValidActives(followData.activeList));
        }
        // The offset grows by the raw count, not the filtered count. Example: 20 items with 3
        // invalid shows 17 rows but sets the offset to 20.
        mBeginIndex += ListUtils.sizeOf(followData.activeList);
    }

    @OnClick(R.id.login_button)
    public void onClickLogin(View v) {
        Login.startLoginPage(v.getContext());
    }

    @OnClick(R.id.recommend)
    public void onClickRecommend(View v) {
        SubscribeMoreActivity.show(v.getContext());
    }

    /**
     * 刷新
     */
    private void refresh() {
        // Resetting the offset makes the next response replace the list instead of appending.
        mBeginIndex = 0;
        loadData();
    }

    private void hideUnReadDot() {
        Fragment parentFragment = getParentFragment();
        // The unread dot lives on HomeFragment, so nothing happens under any other parent.
        if (parentFragment != null && parentFragment instanceof HomeFragment) {
            HomeFragment homeFragment = (HomeFragment) parentFragment;
            homeFragment.hideUnReadDot();
        }
    }

    /**
     * 登录/退出 -> 刷新
     */
    private void checkoutChangeRefresh() {
        // Refreshes only when logged in and PreferenceStore.checkFirstAlert() returns true.
        if (checkLogin() && PreferenceStore.getInstance(getContext()).checkFirstAlert()) {
            refresh();
        }
    }

    /**
     * 是否已经登录
     */
    private boolean checkLogin() {
        boolean logined;
        // On logout, the list is cleared, the offset is reset and the empty view is hidden, so
        // only the login layout shows. The adapter check covers a null adapter.
        if (!PreferenceStore.getInstance(getContext()).isLoggedIn()) {
            hideLoadingLayout();
            mLoginLayout.setVisibility(View.VISIBLE);
            mBeginIndex = 0;

            if (mRecyclerAdapter != null) {
                mRecyclerAdapter.clearList();
            }
            logined = false;
            showNoDataView(false);
        } else {
            mLoginLayout.setVisibility(View.GONE);
            logined = true;
        }
        return logined;
    }

    /**
     * 显示推荐编辑
     */
    @Override
    public void showNoDataView(boolean show) {
        mNoneLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 视频自动播放
     */
    private void autoPlayVideo() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Auto-play only runs on Wi-Fi; on any other connection, scroll events do nothing.
                if (!ViewUtil.isWifiConnected(mContext)) {
                    return;
                }
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:    //用户正在拖动
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:    //用户停止拖动

                        // The last visible row is tried first; if it holds no video holder, the
                        // row above it is used.
                        int pos = ((LinearLayoutManager) recyclerView.getLayoutManager())
                                .findLastVisibleItemPosition();
                        if (mAuthManager.isVideoAutoPlay()) {

                            VideoActiveViewHolder videoActiveViewHolder =
                                    VideoActiveHolderUtil.findVideoViewHolder(recyclerView, pos);
                            List<ActiveModel> activeModels = mRecyclerAdapter.getList();
                            // An empty list skips auto-play even if a holder was found.
                            if (ListUtils.isEmpty(activeModels)) {
                                break;
                            }
                            if (videoActiveViewHolder != null) {
                                processAutoPlay(activeModels, recyclerView, pos, videoActiveViewHolder);
                            } else {
                                processAutoPlay(activeModels, recyclerView,
                                        pos - 1, VideoActiveHolderUtil.findVideoViewHolder(recyclerView, pos - 1));
                            }
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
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
     * Plays the video at pos when its cover's window Y is above 0 and below two thirds of the
     * screen height. Otherwise it plays the row above if that cover's Y is at least 50. Example:
     * on a 1920px screen the limit is 1920/3*2 = 1280, so a cover at 900 plays and one at 1500
     * falls back to pos - 1.
     */
    private void processAutoPlay(List<ActiveModel> activeModels, RecyclerView recyclerView,
                                 int pos, VideoActiveViewHolder videoActiveViewHolder) {
        if (videoActiveViewHolder == null || ListUtils.isEmpty(activeModels)) {
            return;
        }
        int windowY = VideoActiveHolderUtil.getCoverWindowY(recyclerView, pos);
        if ((windowY > 0) && (windowY < (ViewUtil.getScreenHeight(mContext) / 3 * 2))) {
            // Row pos maps to list index pos - 1 because of the header row, and pos - 1 maps to
            // pos - 2 below.
            videoActiveViewHolder.autoPlayVideo(activeModels.get(pos - 1).dataVideo, pos);
        } else {
            int previousWindowY = VideoActiveHolderUtil.getCoverWindowY(recyclerView, pos - 1);
            if (previousWindowY >= 50) {
                VideoActiveViewHolder previousHolder =
                        VideoActiveHolderUtil.findVideoViewHolder(recyclerView, pos - 1);
                if (previousHolder != null) {
                    previousHolder.autoPlayVideo(activeModels.get(pos - 2).dataVideo, pos - 1);
                }
            }
        }
    }

    public void refreshActiveCount(int activeCount) {
        mActiveCount.setVisibility(View.VISIBLE);
        // A count of 0 or less shows empty text but leaves the view visible. Example: 5 shows "5"
        // followed by the active_count_text string.
        String countText = activeCount <= 0 ? "" : activeCount + getContext().getString(R.string.active_count_text);
        mActiveCount.setText(countText);
    }
}
