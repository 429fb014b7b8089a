/*
 * Shows a paged video feed for one category tab and tag, with pull to refresh, load more and
 * inline autoplay of a video when scrolling stops on Wi-Fi. The offset mBeginIndex is shared by
 * every load: a refresh resets it to 0, each successful result advances it, and onTaskSuccess
 * replaces the list at offset 0 but appends otherwise. Tapping an item routes to another screen
 * and sets mIsActivityResult, so the next onResume resumes the saved video instead of stopping it.
 * A full-screen tap creates a SelectedVideoPlayer, which then receives onActivityResult.
 */
package com.garrofen.mocha.module.category;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.selected.VideoListModel;
import com.garrofen.mocha.module.selected.SelectedFeedDivider;
import com.garrofen.mocha.module.selected.ShareClickListener;
import com.garrofen.mocha.module.selected.adapter.SelectedRecyclerAdapter;
import com.garrofen.mocha.module.selected.adapter.VideoFullClickListener;
import com.garrofen.mocha.module.selected.adapter.viewholder.VideoViewHolder;
import com.garrofen.mocha.module.selected.VideoClickRouter;
import com.garrofen.mocha.module.selected.SelectedVideoPlayer;
import com.garrofen.mocha.module.video.ContainVideoFragment;
import com.garrofen.mocha.module.video.CurrentVideoHolder;
import com.garrofen.mocha.module.video.VideoPlayer;
import com.garrofen.mocha.module.video.YVideoView;
import com.garrofen.mocha.module.video.widget.IjkVideoView;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.utils.VideoAutoPlayUtil;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 分类下精选集Fragment
 **/
public class CateDetailFragment extends ContainVideoFragment implements VideoFullClickListener {

    /**
     * Bundle keys shared by newInstance, which writes the ids, and initData, which reads them
     * back.
     */
    private static String EXTRA_TAB_ID = "extra_tab_id";
    private static String EXTRA_TAG_ID = "extra_tag_id";
    @BindView(R.id.cate_detail_recycler)
    CZRefreshRecyclerView mRecyclerView;
    @BindView(R.id.cate_detail_back_top)
    RecyclerViewBackTop mBackTop;
    private SelectedRecyclerAdapter mRecyclerAdapter;
    private SelectedVideoPlayer mSelectedVideoFullResultHandler;
    /**
     * Filled from the arguments in initData and sent on every request, tag id first and tab id
     * second.
     */
    private int mTabID;
    private int mTagID;
    /**
     * Offset of the next page to request; 0 also tells onTaskSuccess to replace the list. Example:
     * the first page returns 10 items, so the offset becomes 10, load more asks from 10, and a
     * refresh sets it back to 0.
     */
    private int mBeginIndex = 0;
    /**
     * Runs the delayed playback resume posted by onResumeAutoPlay.
     */
    private Handler mHandler = new Handler();
    /**
     * Set by an item click or by a result for request code 10111, and cleared by the next
     * onResume, which then resumes playback instead of stopping it.
     */
    boolean mIsActivityResult;

    /**
     * @return A new instance of fragment CateDetailFragment.
     */
    public static CateDetailFragment newInstance(int tabID, int cateTagID) {
        // Ids travel in the arguments so initData can read them on the new instance.
        Bundle args = new Bundle();
        args.putInt(EXTRA_TAB_ID, tabID);
        args.putInt(EXTRA_TAG_ID, cateTagID);
        CateDetailFragment fragment = new CateDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.category_fragment_detail;
    }

    @Override
    protected void init(LayoutInflater inflater, View contentView, Bundle savedInstanceState) {
        super.init(inflater, contentView, savedInstanceState);
        // When the view is rebuilt, the existing adapter is kept along with its loaded items, so
        // the loading layout is hidden and no new adapter or listeners are made.
        if (mRecyclerAdapter != null) {
            hideLoadingLayout();
            mRecyclerView.setAdapter(mRecyclerAdapter);
        } else {
            mRecyclerAdapter = new SelectedRecyclerAdapter(new ArrayList<VideoListModel>());
            mRecyclerAdapter.setVideoFullClickListener(this);
            mRecyclerAdapter.setOnItemShareClickListener(new ShareClickListener(getActivity()));
            mRecyclerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemContentView, int position) {
                    // The flag and saved position must be set before routing, because onResume and
                    // onResumeAutoPlay read both after the user comes back.
                    mIsActivityResult = true;
                    CurrentVideoHolder.setPosition(position);
                    VideoListModel model = mRecyclerAdapter.getItem(position);
                    VideoClickRouter.routeFromFragment(itemContentView, CateDetailFragment.this, model, getChildFragmentManager());
                }

                @Override
                public void onItemLongClick(View itemContentView, int position) {

                }
            });
            mRecyclerView.setAdapter(mRecyclerAdapter);
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The first request goes out here, using whatever offset mBeginIndex holds, which is 0 on
        // a new fragment.
        loadData();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mTabID = getArguments().getInt(EXTRA_TAB_ID);
        mTagID = getArguments().getInt(EXTRA_TAG_ID);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new SelectedFeedDivider(getContext()));
        mBackTop.setView(mRecyclerView.getRecyclerView());
        // Adds the idle-scroll autoplay listener each time initView runs.
        autoPlayVideo();
    }


    @Override
    public void initListener() {
        super.initListener();
        mRecyclerView.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to 0 makes the coming result replace the list instead of appending to
                // it.
                mBeginIndex = 0;
                loadData();
            }
        });
        mRecyclerView.setOnLoadMoreListener(new CZRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The offset is left as it is, so the result is appended after the items already
                // shown.
                loadData();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A pending full-screen player gets the result first; it is null until onClickFullScreen
        // has run once.
        if (mSelectedVideoFullResultHandler != null) {
            mSelectedVideoFullResultHandler.onActivityResult(requestCode, resultCode, data);
        }

        if (requestCode == 10111) {
            mIsActivityResult = true;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When returning from a screen opened from this list, playback resumes at the saved
        // position; otherwise any video still attached from before is stopped.
        if (mIsActivityResult) {
            mIsActivityResult = false;
            onResumeAutoPlay();
        } else {
            CurrentVideoHolder.stopCurrent();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses whatever video CurrentVideoHolder tracks while this fragment is not visible.
        CurrentVideoHolder.pauseCurrent();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Arguments go tag id, tab id, then offset; the result arrives in onTaskSuccess.
        ApiManager.getInstance(getContext()).getHomeTabInfo(this, mTagID, mTabID, mBeginIndex);
    }

    @Override
    public void onTaskSuccess(Object result) {
        super.onTaskSuccess(result);

        boolean isRefresh;
        // The result is cast to a list of VideoListModel without a check.
        List<VideoListModel> modelList = (List<VideoListModel>) result;
        // Offset 0 means a first load or refresh, so the list is replaced and autoplay is told it
        // is a refresh.
        if (mBeginIndex == 0) {
            mRecyclerAdapter.setList(modelList);
            isRefresh = true;
        } else {
            mRecyclerAdapter.addList(modelList);
            isRefresh = false;
        }
        // Advance by the page size. Example: offset 20 plus a page of 10 gives 30; an empty page
        // leaves the offset where it was.
        mBeginIndex += ListUtils.sizeOf(modelList);

        if (mAuthManager.isVideoAutoPlay()) {
            VideoAutoPlayUtil.autoPlayVideo(mContext, mRecyclerView.getRecyclerView(), mRecyclerAdapter.getList(), isRefresh);
        }
    }

    @Override
    public void onTaskFailed(GsonModel gsonModel) {
        super.onTaskFailed(gsonModel);
    }

    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
        // Both indicators are stopped, because either a refresh or a load more may have started
        // the request.
        mRecyclerView.refreshComplete();
        mRecyclerView.stopLoadMore();
    }

    @Override
    public void onClickFullScreen(ViewGroup videoContainer, View videoThumbView, int position, VideoListModel model) {
        // Kept in a field so onActivityResult can pass the player's result to it; each full-screen
        // tap replaces the previous one.
        mSelectedVideoFullResultHandler = new SelectedVideoPlayer(getContext(), videoContainer, videoThumbView, model, this);
        VideoPlayer.openVideoPlayerForResult(this, model.picURL, model.videoViewURL, null, position);
    }


    /**
     * 视频自动播放
     */
    private void autoPlayVideo() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Autoplay is skipped unless the device is on Wi-Fi.
                if (!ViewUtil.isWifiConnected(mContext)) {
                    return;
                }

                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int firstPosition = layoutManager.findFirstVisibleItemPosition();
                        int lastPosition = layoutManager.findLastVisibleItemPosition();

                        // Only the last visible row, and failing that the one before it, are
                        // tried.
                        if (mAuthManager.isVideoAutoPlay()) {
                            VideoViewHolder holder = VideoAutoPlayUtil.findVideoViewHolder(recyclerView, lastPosition);
                            List<VideoListModel> modelList = mRecyclerAdapter.getList();
                            if (holder != null && !ListUtils.isEmpty(modelList)) {
                                int CoverViewTop = VideoAutoPlayUtil.getCoverTopInWindow(recyclerView, lastPosition);
                                // The last row plays only if its cover top lies strictly between 0
                                // and two thirds of the screen height, divided before multiplying.
                                // Example: with a 1920 px screen the limit is 640 × 2 = 1280, so a
                                // top of 900 plays the last row, while 1500 or 0 falls through to
                                // the row above.
                                if (CoverViewTop > 0 && CoverViewTop < (ViewUtil.getScreenHeight(mContext) / 3) * 2) {
                                    //尝试自动播放最后一个视频
                                    holder.autoPlayVideo(modelList.get(lastPosition), lastPosition);
                                } else {
                                    //尝试自动播放除了最后一个视频以外的其他视频
                                    int lastPosition1CoverViewTop = VideoAutoPlayUtil.getCoverTopInWindow(recyclerView, lastPosition - 1);
                                    // The row above plays only if its cover top is at least 50 px
                                    // down the window and its holder is found.
                                    if (lastPosition1CoverViewTop >= 50) {
                                        VideoViewHolder previousHolder = VideoAutoPlayUtil.findVideoViewHolder(recyclerView, lastPosition - 1);
                                        if (previousHolder != null) {
                                            previousHolder.autoPlayVideo(modelList.get(lastPosition - 1), lastPosition - 1);
                                        }
                                    }
                                }
                            }
                        }

                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void onResumeAutoPlay() {
        // Without Wi-Fi nothing is resumed; the flag has already been cleared by onResume.
        if (!ViewUtil.isWifiConnected(mContext)) {
            return;
        }

        // Runs on mHandler 500 ms after onResume, not inside it.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The detached view from the last screen, if any, gives its IjkVideoView to the
                // holder; with no current view, null is passed.
                YVideoView yVideoView = CurrentVideoHolder.detachCurrent();
                IjkVideoView ijkVideoView = (yVideoView != null) ? yVideoView.getIjkVideoView() : null;

                int position = CurrentVideoHolder.getPosition();

                // The holder is null when the saved row is not laid out, and then nothing plays.
                VideoViewHolder holder = VideoAutoPlayUtil.findVideoViewHolder(mRecyclerView.getRecyclerView(), position);
                if (holder != null) {
                    holder.autoPlayVideo(mRecyclerAdapter.getList().get(position), position, ijkVideoView);
                }
            }
        }, 500);
    }
}
