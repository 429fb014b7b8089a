/*
 * Shows the awards screen: a pull-to-refresh list with a cover image and a tab bar holding one tab
 * per award tag. loadData requests the awards, and onTaskSuccess builds the adapter, tabs and
 * cover from the result; until then mAwards and mAwardsRecyclerAdapter are null. Tab clicks scroll
 * the list to a group, while AboutTabOnScrollListener keeps the selected tab in step with
 * scrolling, and programmatic scrolls switch off its collapse behaviour for 200 ms. On Wi-Fi, an
 * idle list auto-plays a visible video, and returning from the video detail screen resumes
 * playback at the stored position.
 */
package com.garrofen.mocha.module.awards;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.Tab;
import com.garrofen.mocha.model.awards.Awards;
import com.garrofen.mocha.model.selected.VideoListModel;
import com.garrofen.mocha.module.awards.detail.AwardsDetailActivity;
import com.garrofen.mocha.module.selected.ShareClickListener;
import com.garrofen.mocha.module.selected.SelectedVideoPlayer;
import com.garrofen.mocha.module.selected.adapter.OnHighLightListener;
import com.garrofen.mocha.module.selected.adapter.VideoFullClickListener;
import com.garrofen.mocha.module.selected.adapter.viewholder.VideoViewHolder;
import com.garrofen.mocha.module.subject.SubjectDetailsActivity;
import com.garrofen.mocha.module.video.ContainVideoActivity;
import com.garrofen.mocha.module.video.CurrentVideoHolder;
import com.garrofen.mocha.module.video.VideoNavigator;
import com.garrofen.mocha.module.video.VideoPlayer;
import com.garrofen.mocha.module.video.YVideoView;
import com.garrofen.mocha.module.video.widget.IjkVideoView;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.utils.NavigationHelper;
import com.garrofen.mocha.utils.VideoAutoPlayUtil;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.VideoHighLightView;
import com.garrofen.mocha.widget.expandabletab.ExpandableTabLayout;
import com.garrofen.mocha.widget.hangscroll.HangScrollRecyclerView;
import com.garrofen.mocha.widget.refresh.CustomPtrLayout;
import com.garrofen.mocha.widget.refresh.RefreshCheckHandler;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class NewAwardsActivity extends ContainVideoActivity implements VideoFullClickListener {

    @BindView(R.id.awards_title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.awards_refresh_layout)
    CustomPtrLayout mRefreshLayout;
    @BindView(R.id.awards_recycler)
    HangScrollRecyclerView mHangScrollRecyclerView;
    @BindView(R.id.awards_back_top)
    RecyclerViewBackTop mBackTop;

    @BindView(R.id.video_highlight)
    VideoHighLightView mVideoHighLight;

    @BindView(R.id.root_view)
    View mRootView;

    /**
     * Handed to each new adapter so a video item can ask for the highlight overlay drawn over
     * mRootView.
     */
    private OnHighLightListener mHighLightListener;

    ExpandableTabLayout mExTabLayout;
    private SimpleDraweeView mCoverImg;
    private AwardsRecyclerAdapter mAwardsRecyclerAdapter;
    private Awards mAwards;
    private AboutTabOnScrollListener mAboutTabOnScrollListener;

    /**
     * Posts the delayed re-enable and tab-selection runnables to the looper of the thread that
     * created the activity.
     */
    private Handler mHandler = new Handler();

    /**
     * Replaced on each full-screen click and kept so onActivityResult can hand the player's result
     * back to it.
     */
    private SelectedVideoPlayer mSelectedVideoFullResultHandler;

    private int videoHeight;


    /**
     * @param context 上下文
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, NewAwardsActivity.class);
        // NEW_TASK lets a context that is not an activity start this screen.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.awards_activcity_awards;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Requests the awards right after the base init; the answer arrives in onTaskSuccess.
        loadData();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // Inflated with attachToRoot false, so the parents only supply layout params and each view
        // is added explicitly below.
        View hangView = LayoutInflater.from(this).inflate(R.layout.awards_v_tabs,
                mHangScrollRecyclerView.getHangLayout(), false);
        View scrollView = LayoutInflater.from(this).inflate(R.layout.awards_v_cover,
                mHangScrollRecyclerView.getScrollLayout(), false);
        mExTabLayout = (ExpandableTabLayout) hangView.findViewById(R.id.awards_tabs);
        mCoverImg = (SimpleDraweeView) scrollView.findViewById(R.id.awards_img_cover);

        mHangScrollRecyclerView.getHangLayout().addView(hangView);
        mHangScrollRecyclerView.getScrollLayout().addView(scrollView);
        mHangScrollRecyclerView.getRecyclerView().addItemDecoration(new AwardsDivider(this));
        // Registered before any data loads; processAutoPlay returns early while the adapter is
        // still null.
        autoPlayVideo();
    }

    @Override
    public void initListener() {
        super.initListener();
        mTitleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }

            @Override
            public void onRightBtnClick(View rightBtn) {

            }
        });

        mAboutTabOnScrollListener = new AboutTabOnScrollListener();
        mHangScrollRecyclerView.addOnScrollListener(mAboutTabOnScrollListener);

        mExTabLayout.setOnTabClickListener(new ExpandableTabLayout.OnTabSelectListener() {
            @Override
            public void onTabSelected(int position, Tab tab) {
                // Turning the flag off stops the programmatic scroll from collapsing the expanded
                // tabs; it is switched back on after 200 ms.
                mAboutTabOnScrollListener.setNeedChangeExpand(false);
                // The tab position is used as the group index; the list target is that header's
                // flat start plus one, offset by the top divider size.
                int startPosition = mAwardsRecyclerAdapter.getGroupManager().getGroupStart(position);
                mHangScrollRecyclerView.scrollToPosition(startPosition + 1,
                        getResources().getDimensionPixelOffset(R.dimen.awards_top_divider_size));
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAboutTabOnScrollListener.setNeedChangeExpand(true);
                    }
                }, 200);
            }
        });

        mExTabLayout.setExpandChangeListener(new ExpandableTabLayout.ExpandChangeListener() {
            @Override
            public void beforeExpandChange() {
                // Disables collapse-on-scroll while the tab bar changes its expanded state,
                // restoring it 200 ms after the change.
                mAboutTabOnScrollListener.setNeedChangeExpand(false);
            }

            @Override
            public void onExpandChange(boolean expand) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAboutTabOnScrollListener.setNeedChangeExpand(true);

                    }
                }, 200);
            }
        });

        mCoverImg.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if(mAwards != null) {
                    // mAwards is null until the first load succeeds, so taps before then do
                    // nothing.
                    NavigationHelper.openByType(v.getContext(), mAwards.sourceType, mAwards.sourceData, mAwards.isVertical);
                }
            }
        });

        mRefreshLayout.setPtrHandler(new RefreshCheckHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh may start only when the inner recycler view cannot scroll further up,
                // not the outer hang-scroll container.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mHangScrollRecyclerView.getRecyclerView(), header);
            }
        });

        //返回顶部
        mBackTop.setListener(new RecyclerViewBackTop.OnBackClickListener() {
            @Override
            public void onClick() {
                // Disables collapse during the jump to the top; after 200 ms the first tab is
                // selected directly.
                mAboutTabOnScrollListener.setNeedChangeExpand(false);
                mHangScrollRecyclerView.getRecyclerView().scrollToPosition(0);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAboutTabOnScrollListener.setNeedChangeExpand(true);
                        mExTabLayout.selectTab(0);
                    }
                }, 200);
            }
        });

        mHighLightListener = new OnHighLightListener() {
            @Override
            public void show() {
                if (mAwardsRecyclerAdapter != null) {
                    showVideoHighLight(mRootView, mAwardsRecyclerAdapter.getVideoHeight());
                }
            }

            @Override
            public void hide() {
                hideVideoHighLight();
            }
        };

        mVideoHighLight.setStatusClickListener(new VideoHighLightView.OnHighLightStatusListener() {
            @Override
            public void show() {
                if (mHangScrollRecyclerView != null) {//高亮显示时，禁止列表的滑动
                    mHangScrollRecyclerView.disableListViewScroll(true);
                }
            }

            @Override
            public void hide() {
                if (mHangScrollRecyclerView != null) {//收起时允许列表 滑动
                    mHangScrollRecyclerView.disableListViewScroll(false);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Passes this activity as the callback, so onTaskSuccess and onTaskFinish receive the
        // result.
        ApiManager.getInstance(mContext).getAwards(this);
    }


    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
        // Ends the pull-to-refresh indicator both for the first load and for later refreshes.
        mRefreshLayout.refreshComplete();
    }

    @Override
    public void onTaskSuccess(Object data) {
        super.onTaskSuccess(data);
        // Each successful load replaces the adapter, tabs and cover, so a refresh rebuilds the
        // whole list and its group positions.
        mAwards = (Awards) data;
        MyImageLoader.getInstance(this).loadPortraitFullWidth(mCoverImg, mAwards.picURL);
        mAwardsRecyclerAdapter = createAdapter(mAwards);
        mAwardsRecyclerAdapter.setHighLightListener(mHighLightListener);
        mHangScrollRecyclerView.setAdapter(mAwardsRecyclerAdapter);
        mBackTop.setView(mHangScrollRecyclerView.getRecyclerView());
        mExTabLayout.setTabs(getTabs(mAwards));
        mAwardsRecyclerAdapter.setHighLightListener(mHighLightListener);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mExTabLayout.selectTab(0);
            }
        }, 200);
    }

    @Override
    public void onClickFullScreen(ViewGroup container, View tempVideo, int feedId, VideoListModel videoListModel) {
        // The player keeps the container, temporary video view and item; onActivityResult later
        // forwards the full-screen result to it.
        mSelectedVideoFullResultHandler = new SelectedVideoPlayer(this, container, tempVideo, videoListModel, this);
        VideoPlayer.openVideoPlayerForResult(this, videoListModel.picURL, videoListModel.videoViewURL, null, feedId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mSelectedVideoFullResultHandler != null) {
            mSelectedVideoFullResultHandler.onActivityResult(requestCode, resultCode, data);
        }
        // 10111 is the request code clickItemToVideoDetail passes to the detail screen, so only a
        // return from there resumes auto-play.
        if (requestCode == 10111) {//返回播放
            onResumeAutoPlay();
        }
    }

    private AwardsRecyclerAdapter createAdapter(final Awards awards) {
        final AwardsRecyclerAdapter adapter = new AwardsRecyclerAdapter(awards);
        adapter.setHeadShowable(false);
        adapter.setListName("星光大赏");
        adapter.setVideoFullClickListener(this);

        adapter.setOnItemShareClickListener(new ShareClickListener(this));
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                VideoListModel item = adapter.getItem(position);
                if (item != null) {
                    TCAgent.onEvent(mContext, "专题Feed流点击次数", String.valueOf(item.id));
                    // sourceType 15 opens the awards detail screen and 6 a subject; other items
                    // open video detail only when they are videos, and any other tap is ignored.
                    if (item.sourceType == 15) {//进入大赏详情页面
                        AwardsDetailActivity.showAwardsDetailActivity(NewAwardsActivity.this, item.id);
                    } else if (item.sourceType == 6) {
                        SubjectDetailsActivity.showSubjectDetailsActivity(mContext, item.id);
                    } else if(item.isVideo()) {
                        // Stores the click position plus 3; onResumeAutoPlay uses this value as
                        // the recycler position and takes 3 off again to get the item.
                        CurrentVideoHolder.setPosition(position+3);
                        clickItemToVideoDetail(view, item.id, item.isVertical);
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        return adapter;
    }

    private List<Tab> getTabs(Awards awards) {
        List<Tab> tabs = new ArrayList<>();
        // One tab per award tag in list order, so a tab index equals the group index in
        // AwardsGroupManager.
        int size = ListUtils.sizeOf(awards.tagList);
        for (int i = 0; i < size; i++) {
            tabs.add(awards.tagList.get(i).tag);
        }

        return tabs;
    }

    private void clickItemToVideoDetail(View view, int feedId, int isVertical) {
        YVideoView videoView = (YVideoView) view.findViewById(R.id.temp_video);
        if(videoView != null) {
            videoView.getCurrentPosition();
        }

        VideoNavigator.openForResult(this, isVertical, feedId, 10111);
    }


    public void showVideoHighLight(View rootView, int videoHeight) {
        if (mVideoHighLight != null) {
            mVideoHighLight.showVideoHighLight(rootView, videoHeight);
        }
    }

    public void hideVideoHighLight() {
        if (mVideoHighLight != null) {
            mVideoHighLight.hideHighLight();
        }
    }

    private void autoPlayVideo() {
        mHangScrollRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Auto-play runs only on Wi-Fi and only once scrolling settles to idle.
                if(!ViewUtil.isWifiConnected(mContext)) {
                    return;
                }
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        linearLayoutManager.findFirstVisibleItemPosition();
                        int lastItem = linearLayoutManager.findLastVisibleItemPosition();
                        // When the auto-play setting is off, nothing plays.
                        if(!mAuthManager.isVideoAutoPlay()) {
                            return;
                        }
                        // Prefers the last visible item; when it holds no video, the item above it
                        // is tried.
                        VideoViewHolder currentViewHolder = VideoAutoPlayUtil.findVideoViewHolder(recyclerView, lastItem);
                        if (currentViewHolder != null) {
                            processAutoPlay(recyclerView, lastItem, currentViewHolder);
                        } else {//再次查看前一个viewHolder
                            VideoViewHolder lastViewHolder = VideoAutoPlayUtil.findVideoViewHolder(recyclerView, lastItem - 1);
                            processAutoPlay(recyclerView, lastItem - 1, lastViewHolder);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void processAutoPlay(RecyclerView recyclerView, int itemPostion, VideoViewHolder videoViewHolder) {
        if(videoViewHolder == null || mAwardsRecyclerAdapter == null) {
            return;
        }
        int coverTop = VideoAutoPlayUtil.getCoverTopInWindow(recyclerView, itemPostion);
        // Plays when the cover's top lies within the upper two thirds of the screen; on a
        // 1920-pixel screen the bound is 640 * 2 = 1280, so a top at 1300 falls through to the
        // item above.
        if (coverTop > 0 && coverTop < (ViewUtil.getScreenHeight(mContext) / 3) * 2) {
            // Recycler position minus 3 is the adapter item index for the feed.
            videoViewHolder.autoPlayVideo(mAwardsRecyclerAdapter.getItem(itemPostion - 3), itemPostion);
        } else { //使用上一个itemView尝试一下
            int prevTop = VideoAutoPlayUtil.getCoverTopInWindow(recyclerView, itemPostion - 1);
            // The item above is used only when its cover top is at least 50 pixels down the
            // window.
            if (prevTop >= 50) {
                VideoViewHolder lastVideoViewHolder = VideoAutoPlayUtil.findVideoViewHolder(recyclerView, itemPostion - 1);
                if (lastVideoViewHolder != null) {
                    lastVideoViewHolder.autoPlayVideo(mAwardsRecyclerAdapter.getItem(itemPostion - 1 - 3), itemPostion - 1);
                }
            }
        }
    }

    private void onResumeAutoPlay() {
        if(!ViewUtil.isWifiConnected(mContext)) {
            return;
        }
        // Waits 500 ms after returning before looking up the holder at the stored position.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                YVideoView yVideoView = CurrentVideoHolder.getCurrent();

                // The current player view, when there is one, is passed along with the item so
                // playback resumes with it.
                IjkVideoView ijkVideoView = yVideoView != null ? yVideoView.getIjkVideoView() : null;
                int currentPosition = CurrentVideoHolder.getPosition();
                VideoViewHolder viewHolder = VideoAutoPlayUtil
                        .findVideoViewHolder(mHangScrollRecyclerView.getRecyclerView(), currentPosition);
                if(viewHolder != null) {
                    // As in processAutoPlay, subtracting 3 converts the stored position into the
                    // adapter position that getItem maps to the feed item.
                    viewHolder.autoPlayVideo(mAwardsRecyclerAdapter.getItem(currentPosition - 3), currentPosition, ijkVideoView);
                }
            }
        }, 500);
    }

    @Override
    public void onBackPressed() {
        // Stops the current video before the activity closes.
        CurrentVideoHolder.stopCurrent();
        super.onBackPressed();
    }


    private class AboutTabOnScrollListener extends RecyclerView.OnScrollListener {

        /**
         * Last adapter position seen below the tab bar; it starts at 0, so the tab changes only
         * when that position moves.
         */
        private int mFirstPosition;
        /**
         * Cleared during tab clicks, back-to-top and expand changes, so those scrolls do not
         * collapse the tabs.
         */
        private boolean mNeedChangeExpand = true;

        public void setNeedChangeExpand(boolean value) {
            this.mNeedChangeExpand = value;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Any other scroll collapses an expanded tab bar.
            if (mNeedChangeExpand && mExTabLayout.isExpanded()) {
                mExTabLayout.changeExpand(false);
            }

            // The child at the hang layout's bottom edge is the first list row not covered by the
            // tab bar.
            View findView = mHangScrollRecyclerView.getRecyclerView().findChildViewUnder(0, mHangScrollRecyclerView.getHangLayout().getHeight());
            int position = mHangScrollRecyclerView.getRecyclerView().getChildAdapterPosition(findView);
            if (mFirstPosition != position) {
                mFirstPosition = position;
                // Positions up to 2 map to group 0; beyond that 3 is subtracted before the lookup,
                // so position 7 with starts [0, 3] becomes 4 and selects tab 1.
                mExTabLayout.selectTab(mAwardsRecyclerAdapter.getGroupManager().
                        getGroupIndex(mFirstPosition > 2 ? mFirstPosition - 2 - 1 : 0));
            }
        }
    }
}
