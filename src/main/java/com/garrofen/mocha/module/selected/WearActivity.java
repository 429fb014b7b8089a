package com.garrofen.mocha.module.selected;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.app.BaseInitActivity;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.selected.VideoListModel;
import com.garrofen.mocha.module.selected.adapter.SelectedRecyclerAdapter;
import com.garrofen.mocha.module.selected.adapter.VideoFullClickListener;
import com.garrofen.mocha.module.selected.adapter.viewholder.VideoViewHolder;
import com.garrofen.mocha.module.video.CurrentVideoHolder;
import com.garrofen.mocha.module.video.VideoPlayer;
import com.garrofen.mocha.module.video.YVideoView;
import com.garrofen.mocha.module.video.widget.IjkVideoView;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.utils.VideoAutoPlayUtil;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Feed screen that loads pages of VideoListModel items into a pull-to-refresh list, routes taps
 * through VideoClickRouter, shares through ShareClickListener and auto plays inline videos.
 * mBeginIndex is the paging offset: a refresh resets it to 0, each successful page adds its size,
 * and a response replaces the list when the offset is 0 and appends otherwise. mLoading blocks a
 * second request while one runs and is cleared in onTaskFinish. Auto play starts when scrolling
 * stops on wifi, after a page loads if mAuthManager.isVideoAutoPlay() allows it, and 500 ms after
 * a result with request code 10111.
 */
public class WearActivity extends BaseInitActivity implements VideoFullClickListener {

    @BindView(R.id.wear_title_bar)      TitleBar mTitleBar;
    @BindView(R.id.wear_recycler)       CZRefreshRecyclerView mRecyclerView;
    @BindView(R.id.wear_back_top)       RecyclerViewBackTop mBackTop;

    /**
     * Offset sent with each list request; it equals the number of items received since the last
     * refresh.
     */
    private int mBeginIndex = 0;
    /**
     * True from loadData until onTaskFinish; the refresh and load-more callbacks check it to avoid
     * overlapping requests.
     */
    private boolean mLoading = false;
    private SelectedRecyclerAdapter mRecyclerAdapter;
    /**
     * Handler from the latest full-screen click, kept so onActivityResult can pass results to it;
     * null until the first full-screen click.
     */
    private SelectedVideoPlayer mSelectedVideoFullResultHandler;
    /**
     * Built during activity construction, so it posts to that thread's looper, which the delayed
     * auto play runs on.
     */
    Handler mHandler = new Handler();

    @Override
    protected int getContentViewId() {
        return R.layout.selected_activity_wear;
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, WearActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The first page is requested with mBeginIndex 0, so its response replaces the list.
        loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the full-screen handler first, whatever the request code.
        if (mSelectedVideoFullResultHandler != null) {
            mSelectedVideoFullResultHandler.onActivityResult(requestCode, resultCode, data);
        }
        // 从全屏视频页返回
        if (requestCode == 10111) {
            // 10111 is the request code VideoClickRouter uses when an item tap here opens the
            // player.
            onResumeAutoPlay();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The adapter is created here and must exist before initView, initListener or any response
        // uses it.
        mRecyclerAdapter = new SelectedRecyclerAdapter(new ArrayList<>());
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new SelectedFeedCommonDivider(this));
        // The back-to-top widget watches the inner RecyclerView, not the refresh wrapper around
        // it.
        mBackTop.setView(mRecyclerView.getRecyclerView());
        mRecyclerView.setAdapter(mRecyclerAdapter);
    }

    @Override
    public void initListener() {
        super.initListener();
        mRecyclerAdapter.setVideoFullClickListener(this);
        mRecyclerAdapter.setOnItemShareClickListener(new ShareClickListener(this));
        mRecyclerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped position is stored before routing so onResumeAutoPlay can find the
                // same row after the player closes.
                CurrentVideoHolder.setPosition(position);
                VideoListModel item = mRecyclerAdapter.getItem(position);
                VideoClickRouter.routeFromActivity(view, WearActivity.this, item, getSupportFragmentManager());
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        mRecyclerView.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh while a request runs just ends the refresh indicator; the running
                // request keeps its offset.
                if (mLoading) {
                    mRecyclerView.refreshComplete();
                    return;
                }
                // Resetting the offset makes the next response replace the list instead of
                // appending to it.
                mBeginIndex = 0;
                loadData();
            }
        });
        mRecyclerView.setOnLoadMoreListener(new CZRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load more while a request runs just stops the indicator; the page is asked for
                // again on the next load-more.
                if (mLoading) {
                    mRecyclerView.stopLoadMore();
                    return;
                }
                loadData();
            }
        });

        // 标题栏按钮
        mTitleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }

            @Override
            public void onRightBtnClick(View view) {
            }
        });

        // The scroll listener is added once here and acts only when scrolling stops.
        autoPlayVideo();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Set before the request goes out and cleared only in onTaskFinish.
        mLoading = true;
        ApiManager.getInstance(this).getWearList(mBeginIndex, this);
    }

    @Override
    public void onTaskSuccess(Object data) {
        super.onTaskSuccess(data);

        // The response is cast to a list of VideoListModel without a check.
        List<VideoListModel> list = (List<VideoListModel>) data;
        boolean isRefresh;
        // Offset 0 means a first load or a refresh, so the page replaces the list; any other
        // offset appends.
        if (mBeginIndex == 0) {
            mRecyclerAdapter.setList(list);
            isRefresh = true;
        } else {
            mRecyclerAdapter.addList(list);
            isRefresh = false;
        }
        // Example: a refresh returning 10 items sets mBeginIndex to 10, and a load more of 10 more
        // makes it 20.
        mBeginIndex += ListUtils.sizeOf(list);

        // isRefresh tells the helper whether the list was replaced or extended.
        if(mAuthManager.isVideoAutoPlay()){
            //自动播放视频
            VideoAutoPlayUtil.autoPlayVideo(mContext, mRecyclerView.getRecyclerView(), mRecyclerAdapter.getList(), isRefresh);
        }

    }

    @Override
    public void onTaskFailed(GsonModel data) {
        super.onTaskFailed(data);
    }

    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
        // Clears the flag and stops both indicators, whichever of them started the request.
        mLoading = false;
        mRecyclerView.refreshComplete();
        mRecyclerView.stopLoadMore();
    }

    @Override
    public void onClickFullScreen(ViewGroup parent, View cover, int position, VideoListModel videoListModel) {
        // A new handler replaces any earlier one and is stored before the player opens, so the
        // coming result reaches it.
        mSelectedVideoFullResultHandler = new SelectedVideoPlayer(this,
                parent, cover, videoListModel, this);
        VideoPlayer.openVideoPlayerForResult(this, videoListModel.picURL, videoListModel.videoViewURL, null, position);
    }

    /**
     * 自动播放视频
     */
    private void autoPlayVideo(){
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Auto play on scroll runs only on wifi; on other networks no video is started
                // here.
                if(ViewUtil.isWifiConnected(mContext)){//是否在wifi情况下
                    switch (newState){
                        case RecyclerView.SCROLL_STATE_IDLE://滚动停止
                            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                            // Only the last visible row and the row before it are considered for
                            // play.
                            int lastPosition = layoutManager.findLastVisibleItemPosition();
                            VideoViewHolder curVideoHolder = VideoAutoPlayUtil.findVideoViewHolder(recyclerView, lastPosition);
                            List<VideoListModel> list = mRecyclerAdapter.getList();
                            if(curVideoHolder != null && !ListUtils.isEmpty(list)){
                                //当前视频顶部位于屏幕2/3高度以内时播放当前视频
                                int curTop = VideoAutoPlayUtil.getCoverTopInWindow(recyclerView, lastPosition);
                                // The top must be on screen and above two thirds of its height; on
                                // a 1920-pixel screen 1920/3*2 = 1280, so tops from 1 to 1279
                                // play, and the division runs first, rounding the limit down.
                                if(curTop > 0 && curTop < ViewUtil.getScreenHeight(mContext)/3*2){
                                    curVideoHolder.autoPlayVideo(list.get(lastPosition), lastPosition);
                                    return;
                                }
                                //上一个视频顶部距离不足50时不播放
                                int prevTop = VideoAutoPlayUtil.getCoverTopInWindow(recyclerView, lastPosition - 1);
                                // When the previous cover's top is under 50 pixels, including
                                // above the screen, nothing plays.
                                if(prevTop<50){
                                    return;
                                }
                                VideoViewHolder prevVideoHolder = VideoAutoPlayUtil.findVideoViewHolder(recyclerView, lastPosition - 1);
                                if(prevVideoHolder != null){
                                    // The previous row plays only if it holds a video.
                                    prevVideoHolder.autoPlayVideo(list.get(lastPosition - 1), lastPosition - 1);
                                }
                            }
                            break;
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }


    /**
     * resume时自动播放视频
     */
    private void onResumeAutoPlay() {
        if (ViewUtil.isWifiConnected(mContext)) {
            // The row is looked up only when the 500 ms delay ends, so the stored position is read
            // at that time.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The player view that was current is detached, and its IjkVideoView, or null
                    // when there was none, is passed to the row.
                    YVideoView yVideoCache = CurrentVideoHolder.detachCurrent();
                    IjkVideoView ijkVideoView = yVideoCache != null ? yVideoCache.getIjkVideoView() : null;
                    // The position stored by the last item tap decides which row resumes.
                    int position = CurrentVideoHolder.getPosition();
                    VideoViewHolder curVideoHolder = VideoAutoPlayUtil.findVideoViewHolder(mRecyclerView.getRecyclerView(), position);
                    if (curVideoHolder != null) {
                        curVideoHolder.autoPlayVideo(mRecyclerAdapter.getList().get(position), position, ijkVideoView);
                    }
                }
            }, 500);
        }
    }

    @Override
    public void onBackPressed() {
        // The current video is stopped before the default back handling finishes the activity.
        CurrentVideoHolder.stopCurrent();
        super.onBackPressed();
    }
}
