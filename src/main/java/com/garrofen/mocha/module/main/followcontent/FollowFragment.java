/*
 * Shows the followed-content feed: once logged in, it pages activity from
 * ApiManager.getFollowContent, turns each activity into a video item and fills a
 * SelectedRecyclerAdapter that sits under a tips header. mBeginIndex is the shared paging offset.
 * Refresh and logout reset it to 0, a page-0 response replaces the list and updates the tips,
 * topic count and auto-play, and later pages append. Video auto-play starts from visibility
 * changes, scroll idle and page-0 loads, and every path goes through CurrentVideoHolder, which
 * tracks the playing view and its position. Login state is checked again on view setup and on
 * resume, and the feed is swapped for the login layout when logged out.
 */
package com.garrofen.mocha.module.main.followcontent;

import android.os.Bundle;
import android.os.Handler;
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
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.app.LazyFragment;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.selected.VideoListModel;
import com.garrofen.mocha.model.subscribe.ActiveModel;
import com.garrofen.mocha.model.subscribe.FollowData;
import com.garrofen.mocha.module.already.AlreadyManager;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.module.main.HomeFragment;
import com.garrofen.mocha.module.selected.FollowTopicListActivity;
import com.garrofen.mocha.module.selected.SelectedFeedDivider;
import com.garrofen.mocha.module.selected.ShareClickListener;
import com.garrofen.mocha.module.selected.VideoClickRouter;
import com.garrofen.mocha.module.selected.adapter.SelectedRecyclerAdapter;
import com.garrofen.mocha.module.selected.adapter.viewholder.VideoViewHolder;
import com.garrofen.mocha.module.video.CurrentVideoHolder;
import com.garrofen.mocha.module.video.YVideoView;
import com.garrofen.mocha.module.video.widget.IjkVideoView;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.utils.VideoAutoPlayUtil;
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
 *  关注
 */

public class FollowFragment extends LazyFragment {
    @BindView(R.id.follow_recycler)
    CZRefreshRecyclerView mRecyclerView;
    @BindView(R.id.follow_layout_login)
    ViewGroup mLoginLayout;
    @BindView(R.id.follow_layout_none)
    ViewGroup mNoneLayout;
    @BindView(R.id.back_top)
    RecyclerViewBackTop mBackTop;
    @BindView(R.id.topic_layout)
    RelativeLayout mTopicLayout;
    @BindView(R.id.active_count)
    TextView mActiveCount;
    private SelectedRecyclerAdapter mAdapter;
    /**
     * Offset sent with the next request. It grows by the raw size of each received activity list,
     * not by the filtered video count, and goes back to 0 on refresh or logout.
     */
    private int mBeginIndex;
    private TopTipsViewController mTopTipsViewController;
    /**
     * Set only by the pull-to-refresh handler and cleared by the next page-0 response, so the
     * parent's unread dot is hidden after a user pull but not after refreshes started by resume or
     * lazy loading.
     */
    private boolean mIsPullRefresh;
    Handler mHandler = new Handler();
    private boolean mHasAutoPlay;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.main_fragment_follow;
    }

    @Override
    protected void init(LayoutInflater inflater, View rootView, Bundle savedInstanceState) {
        super.init(inflater, rootView, savedInstanceState);
        // When isReservedData() is true, initData keeps the existing adapter and its items. The
        // empty view is shown only if that kept list has no items.
        if (isReservedData()) {
            hideLoadingLayout();
            if (mAdapter.getAdapterItemCount() == 0) {
                mNoneLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (!isReservedData()) {
            // initView and initListener use mAdapter without a null check, so this adapter must
            // exist by then.
            mAdapter = new SelectedRecyclerAdapter(new ArrayList<VideoListModel>());
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new SelectedFeedDivider(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mTopTipsViewController = new TopTipsViewController(getContext());
        // The tips view is added as a header, which moves every feed item down by one RecyclerView
        // position.
        mRecyclerView.getRecyclerView().addHeaderView(mTopTipsViewController.getRootView());
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Ignores positions outside the current list, for example after the list was
                // cleared or replaced.
                if(position >= mAdapter.getList().size() || position < 0){
                    return;
                }
                final VideoListModel videoModel = mAdapter.getList().get(position);
                if(videoModel != null){
                    // Stored as position + 1 to match the RecyclerView position after the header.
                    // autoPlay reads the holder at this value and the model at value - 1, so list
                    // item 0 is stored as 1.
                    CurrentVideoHolder.setPosition(position + 1);
                    VideoClickRouter.routeFromActivity(v,getActivity(),videoModel,getChildFragmentManager());
                }
            }

            @Override
            public void onItemLongClick(View v, int position) {
            }
        });
        mBackTop.setView(mRecyclerView.getRecyclerView());
        autoPlayVideo();
        checkLogin();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initListener() {
        super.initListener();
        mRecyclerView.setPtrHandler(new RefreshCheckHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Set before the request so the page-0 response knows to hide the parent's unread
                // dot.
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
        mAdapter.setOnItemShareClickListener(new ShareClickListener(getActivity()));
        mTopicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                TCAgent.onEvent(mContext, "首页关注-我关注的话题点击");
                // Logged-out users are sent to the login page instead of the topic list.
                if (!mAuthManager.isLoggedIn()) {
                    Login.startLoginPage(mContext);
                    return;
                }

                FollowTopicListActivity.show(mContext);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible triggers autoPlay and becoming hidden stops the current video.
        if (isVisibleToUser) {
            autoPlay();
        } else {
            CurrentVideoHolder.stopCurrent();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        CurrentVideoHolder.pauseCurrent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a visible fragment with a created view checks login again and may reload. The
        // current video is stopped either way.
        if (isVisible() && isCreatedView()) {
            checkoutChangeRefresh();
        }

        CurrentVideoHolder.stopCurrent();
    }

    private void autoPlay() {
        // Returns early when the user has turned auto-play off. A null mAuthManager does not block
        // playback.
        if ((mAuthManager != null && !mAuthManager.isVideoAutoPlay())) {
            return;
        }
        if (mContext != null && ViewUtil.isWifiConnected(mContext) && mAdapter != null) {

            // The lookup runs 500 ms later on the main thread. The detached YVideoView's
            // IjkVideoView is passed to the new holder so it can reuse that player.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    YVideoView oldView = CurrentVideoHolder.detachCurrent();
                    IjkVideoView ijk = null;

                    if (oldView != null) {
                        ijk = oldView.getIjkVideoView();
                    }
                    int position = CurrentVideoHolder.getPosition();
                    VideoViewHolder holder = VideoAutoPlayUtil.findVideoViewHolder(mRecyclerView.getRecyclerView(), position);
                    if (holder != null) {
                        // position includes the header offset, so position - 1 indexes the model
                        // list.
                        holder.autoPlayVideo(mAdapter.getList().get(position - 1), position, ijk);
                    }
                    mHasAutoPlay = false;
                }
            }, 500);
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Logged-out users send no request; checkLogin has already shown the login layout.
        if(PreferenceStore.getInstance(getContext()).isLoggedIn()){
            loadData();
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The fragment itself receives the result in onTaskSuccess and onTaskFinish.
        ApiManager.getInstance(getContext()).getFollowContent(this, mBeginIndex);
    }

    @Override
    public void onTaskSuccess(Object response) {
        super.onTaskSuccess(response);
        FollowData data = (FollowData) response;
        // A null response empties the feed and shows the empty view for any page, and the offset
        // does not move.
        if(data == null){
            mNoneLayout.setVisibility(View.VISIBLE);
            mAdapter.clearList();
        }else {
            List<VideoListModel> videoList = translateData(data.activeList);
            AlreadyManager.getInstance(getContext()).refreshAlready(videoList);

            // Page 0 (first load or refresh) replaces the list; any other offset appends to it.
            if (mBeginIndex == 0) {
                if (ListUtils.isEmpty(videoList)) {
                    // An empty first page shows the empty view only while logged in, so the view
                    // stays hidden while the login layout is up.
                    if (PreferenceStore.getInstance(getContext()).isLoggedIn()) {
                        mNoneLayout.setVisibility(View.VISIBLE);
                        mAdapter.clearList();
                    }
                } else {
                    mAdapter.setList(videoList);
                    mNoneLayout.setVisibility(View.GONE);
                }

                // 新增的动态提示
                mTopTipsViewController.showTips(data.unreadCount);

                //关注话题更新动态
                refreshActiveCount(data.themeNewCount);

                if (mAuthManager.isVideoAutoPlay()) {
                    // Starts auto-play at RecyclerView position 1, the first item after the
                    // header, once the new list is set.
                    VideoAutoPlayUtil.autoPlayVideoDelayed(mContext, mRecyclerView.getRecyclerView(), mAdapter.getList(), true, 1);
                }
                if (mIsPullRefresh) {
                    mIsPullRefresh = false;
                    // Only a pull refresh clears the flag and the parent's dot.
                    hideUnReadDot();
                }

            } else {
                mAdapter.addList(videoList);
            }

            // Also counts the entries that translateData dropped, so the offset follows the
            // server's list rather than the rows shown. For example, 20 activities with 2 skipped
            // give 18 rows but move the offset by 20.
            mBeginIndex += ListUtils.sizeOf(data.activeList);
        }
    }

    private void hideUnReadDot() {
        Fragment fragment = getParentFragment();
        // Only a HomeFragment parent has an unread dot to clear; any other parent is ignored.
        if (fragment != null && fragment instanceof HomeFragment) {
            ((HomeFragment) fragment).hideUnReadDot();
        }
    }

    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
        // Stops both the pull-to-refresh and load-more indicators, whichever one started the
        // request.
        mRecyclerView.refreshComplete();
        mRecyclerView.stopLoadMore();
    }

    @OnClick(R.id.login_button)
    public void onClickLogin(View view) {
        Login.startLoginPage(view.getContext());
    }

    @OnClick(R.id.recommend)
    public void onClickRecommend(View view) {
        SubscribeMoreActivity.show(view.getContext());
    }

    private void refresh() {
        // Resetting the offset makes the response take the page-0 path, which replaces the list.
        mBeginIndex = 0;
        loadData();
    }

    private List<VideoListModel> translateData(List<ActiveModel> data) {
        if (data == null) {
            return null;
        }

        List<VideoListModel> videoList = new ArrayList<VideoListModel>();

        for (ActiveModel activeModel : data) {
            // Only activities of dataType 3 with no video are dropped. Other entries are added
            // even when dataVideo is null, and the click handler skips such null models.
            if (activeModel.dataType == 3 && activeModel.dataVideo == null) {
                continue;
            }
            videoList.add(activeModel.dataVideo);
        }
        return videoList;
    }

    private void checkoutChangeRefresh() {
        if (!checkLogin()) {
            return;
        }
        // A refresh on resume happens only when the user is logged in and checkFirstPermission()
        // returns true.
        boolean isFirst = PreferenceStore.getInstance(getContext()).checkFirstPermission();
        if (isFirst) {
            refresh();
        }
    }

    private boolean checkLogin() {
        // Returns whether the user is logged in. Logging out also resets the offset and empties
        // the feed, so the next load after login starts from page 0.
        if (!PreferenceStore.getInstance(getContext()).isLoggedIn()) {
            hideLoadingLayout();
            mLoginLayout.setVisibility(View.VISIBLE);
            mBeginIndex = 0;
            if (mAdapter != null) {
                mAdapter.clearList();
            }
            mNoneLayout.setVisibility(View.GONE);
            return false;
        } else {
            mLoginLayout.setVisibility(View.GONE);
            return true;
        }
    }

    private void autoPlayVideo() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Scroll-driven auto-play runs only on Wi-Fi and only once scrolling comes to
                // rest.
                if (!ViewUtil.isWifiConnected(mContext)) {
                    return;
                }
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                        if (mAuthManager.isVideoAutoPlay()) {
                            VideoViewHolder vvh = VideoAutoPlayUtil.findVideoViewHolder(recyclerView, lastVisiblePosition);
                            List<VideoListModel> modelList = mAdapter.getList();
                            // 自动播放
                            if(ListUtils.isEmpty(modelList)){
                                break;
                            }
                            // Plays the last visible row if it holds a video; otherwise it falls
                            // back to the row above. For example, if the last visible row is 6 and
                            // has no video, row 5 is tried.
                            if (vvh != null) {
                                VideoAutoPlayUtil.autoPlayAtPosition(modelList, recyclerView, lastVisiblePosition, vvh);
                            }else{
                                VideoViewHolder tempHolder = VideoAutoPlayUtil.findVideoViewHolder(recyclerView, lastVisiblePosition - 1);
                                VideoAutoPlayUtil.autoPlayAtPosition(modelList, recyclerView, lastVisiblePosition - 1, tempHolder);
                            }
                        }
                        break;
                }
            }
        });
    }

    public void refreshActiveCount(int count) {
        // Hidden for zero or negative counts. The text is the number followed by the
        // active_count_text string.
        mActiveCount.setVisibility(count <= 0 ? View.GONE : View.VISIBLE);
        mActiveCount.setText(count + getContext().getString(R.string.active_count_text));
    }

}
