/*
 * Shows a paged list of one user's videos and auto-plays a video when scrolling stops. init reads
 * the user id, with saved state taking precedence, and only when it is non-zero sets up the list,
 * installs an empty adapter and requests the first page. The first response replaces the adapter,
 * and each later response is appended. Paging takes its offset from the adapter's list size when
 * load-more fires. Playback through CurrentVideoHolder is stopped on pause, when the fragment
 * becomes hidden, and on resume when auto-play is on.
 */
package com.garrofen.mocha.module.profile.follow;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.app.LazyFragment;
import com.garrofen.mocha.model.selected.VideoListModel;
import com.garrofen.mocha.module.selected.ShareClickListener;
import com.garrofen.mocha.module.selected.VideoClickRouter;
import com.garrofen.mocha.module.selected.adapter.SelectedRecyclerAdapter;
import com.garrofen.mocha.module.selected.adapter.viewholder.VideoViewHolder;
import com.garrofen.mocha.module.video.CurrentVideoHolder;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.utils.VideoAutoPlayUtil;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.divider.LinearItemDecoration;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class OtherProfileVideoFragment extends LazyFragment {

    /**
     * Stays 0 until a load-more recomputes it; onTaskSuccess never advances it.
     */
    private int mBeginIndex = 0;

    @BindView(R.id.profile_recycler)
    CZRecyclerView mRecyclerView;

    /**
     * Id of the profile being viewed; 0 means no list is built and no request is sent.
     */
    private int mViewID;

    private SelectedRecyclerAdapter mAdapter;

    private Handler handler = new Handler();

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.other_profile_tab;
    }

    @Override
    protected void init(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        super.init(inflater, view, savedInstanceState);

        Bundle bundle = getArguments();
        if(bundle != null){
            mViewID = bundle.getInt("uid");
        }

        if (savedInstanceState != null) {
            mViewID = savedInstanceState.getInt("view_id");
        }

        // With no id the recycler has no adapter or listeners.
        if (mViewID != 0) {
            initRecycler();
            updateRecycler(new ArrayList<VideoListModel>());
            loadData();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("view_id", mViewID);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Sends the current mBeginIndex, which is 0 on the first call and the adapter size after
        // any load-more.
        ApiManager.getInstance(getContext()).getUserVideoList(mViewID, 1, mBeginIndex, this);
    }

    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
        mRecyclerView.stopLoadMore();
    }

    @Override
    public void onTaskSuccess(Object data) {
        super.onTaskSuccess(data);
        List<VideoListModel> list = (List<VideoListModel>) data;

        // An offset of 0 means the first page: a non-empty result replaces the adapter, and an
        // empty result leaves the empty one and shows the no-data view.
        if (mBeginIndex != 0) {
            if (!ListUtils.isEmpty(list)) mAdapter.addList(list);
        }
        //首次刷新
        else {
            if (!ListUtils.isEmpty(list)) updateRecycler(list);
            showNoDataView(ListUtils.isEmpty(list));
        }
    }

    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayout.VERTICAL, false);
        mRecyclerView.addItemDecoration(new LinearItemDecoration(
                mContext,
                R.color.transparent,
                R.dimen.selected_divider_common));
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setOnLoadMoreListener(new CZRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with 20 videos in the adapter the next request starts at 20; with no
                // adapter it starts at 0.
                mBeginIndex = mAdapter == null? 0: mAdapter.getList().size();
                loadData();
            }
        });
    }

    private void updateRecycler(List<VideoListModel> list) {
        mAdapter = new SelectedRecyclerAdapter(list);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Records the tapped position plus one (item 0 is recorded as 1) before routing to
                // the video.
                CurrentVideoHolder.setPosition(position + 1);
                VideoClickRouter.routeFromActivity(
                        view,
                        getActivity(),
                        mAdapter.getList().get(position),
                        getChildFragmentManager());
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        // The auto-play scroll listener is added here, so it sees the adapter that was just set.
        autoPlayVideo();
        mAdapter.setOnItemShareClickListener(new ShareClickListener(getActivity()));
    }

    /**
     * 实现视频自动播放，并处理播放顺序问题
     */
    private void autoPlayVideo(){
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            /**
             * 仅在 WiFi 下、滑动停止时自动播放：
             * 最后一个可见项的封面顶部位于屏幕上方三分之二内则播放它，
             * 否则前一项的封面顶部不小于 50 时播放前一项
             */
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Auto-play is considered only on a WiFi connection, and only in the idle state
                // after a scroll.
                if (ViewUtil.isWifiConnected(mContext)) {
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_IDLE:
                            // The last visible item is the first candidate; its position also
                            // indexes the adapter list.
                            int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                            // mAuthManager comes from the base class and holds the user's
                            // auto-play setting.
                            if(mAuthManager.isVideoAutoPlay()){
                                VideoViewHolder viewHolder = VideoAutoPlayUtil.findVideoViewHolder(recyclerView, position);
                                List<VideoListModel> datas = mAdapter.getList();
                                // Continues only if the item is a video holder and the adapter has
                                // data.
                                if(viewHolder != null && !ListUtils.isEmpty(datas)){
                                    int cTop = VideoAutoPlayUtil.getCoverTopInWindow(recyclerView, position);
                                    int screenHeight = ViewUtil.getScreenHeight(mContext);
                                    // Example: with a 1920 px screen the limit is (1920 / 3) * 2 =
                                    // 1280, so a cover top at 900 plays, while a top at 1400, or
                                    // at 0 or above, falls through to the previous item.
                                    if(cTop > 0 && cTop < (screenHeight / 3) * 2){
                                        viewHolder.autoPlayVideo(datas.get(position), position);
                                        return;
                                    }
                                    else{
                                        // The previous item is played only if its cover top is at
                                        // least 50 px down in the window.
                                        int cother = VideoAutoPlayUtil.getCoverTopInWindow(recyclerView, position - 1);
                                        if (cother >= 50){
                                            viewHolder = VideoAutoPlayUtil.findVideoViewHolder(recyclerView, position - 1);
                                            if(viewHolder != null){
                                                viewHolder.autoPlayVideo(datas.get(position - 1), position - 1);
                                                return;
                                            }

                                        }
                                    }
                                }
                            }
                            break;
                        case RecyclerView.SCROLL_STATE_DRAGGING:
                            break;
                        case RecyclerView.SCROLL_STATE_SETTLING:
                            break;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView,dx,dy);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // When mAuthManager is null the video is stopped too.
        if(mAuthManager == null || mAuthManager.isVideoAutoPlay()){
            CurrentVideoHolder.stopCurrent();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen always stops whichever video is playing.
        CurrentVideoHolder.stopCurrent();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers a pager swiping away from this tab, which does not pause the fragment.
        if(!isVisibleToUser){
            CurrentVideoHolder.stopCurrent();
        }
    }
}
