/*
 * Shows the signed-in user's videos of one page type in a pull-to-refresh list that loads more by
 * item offset, and starts a video automatically when scrolling stops on wifi. init reads the page
 * type, sets up the list and its handlers, then asks ApiManager for the first page; onTaskSuccess
 * either builds a new adapter or appends, depending on mBeginIndex. mBeginIndex is shared by
 * refresh, load-more and the success callback, so it must be set before each loadData call.
 * Playback goes through CurrentVideoHolder: a tap records the position, onResume hands the current
 * player back to that row, and onPause or leaving the tab stops it.
 */
package com.garrofen.mocha.module.profile.post;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.app.FragmentInPager;
import com.garrofen.mocha.model.selected.VideoListModel;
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
import com.garrofen.mocha.widget.divider.LinearItemDecoration;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;
import com.garrofen.mocha.widget.refresh.RefreshCheckHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class NewProfileVideoFragment extends FragmentInPager {

    @BindView(R.id.profile_follow_recycler)
    CZRefreshRecyclerView mRecyclerView;
    @BindView(R.id.back_top)
    RecyclerViewBackTop mBacktop;
    private SelectedRecyclerAdapter mAdapter;
    /**
     * Offset of the first item requested; 0 means the result replaces the list, any other value
     * means it is appended. With 20 items shown, load-more sets it to 20.
     */
    private int mBeginIndex = 0;
    /**
     * Holds the delayed resume task from onResume so onPause can cancel it.
     */
    private Handler mHandler = new Handler();
    /**
     * List type sent to getUserVideoList; defaults to 1 when the argument is missing and survives
     * recreation under "video_type".
     */
    private int mPageType;
    /**
     * Keeps the scroll listener from being added again, since updateRecycler runs on every
     * first-page load.
     */
    private boolean mScrollListenerAdded = false;

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        // Saved under the key init reads back, so a recreated fragment asks for the same list
        // type.
        outState.putInt("video_type", mPageType);

    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.profile_follow_fragment;
    }

    @Override
    protected void init(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        super.init(inflater, view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mPageType = bundle.getInt(ProfilePublishActivity.EXTRA_PAGE_TYPE, 1);
        }
        // Read after the arguments, so a restored value wins over the one passed in.
        if (savedInstanceState != null) {
            mPageType = savedInstanceState.getInt("video_type");
        }
        // The list and its refresh and load-more handlers are set up before the first request goes
        // out.
        initRecycler();
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // This fragment is the callback, so the result comes back through onTaskSuccess and
        // onTaskFinish.
        ApiManager.getInstance(getContext()).getUserVideoList(mAuthManager.getUid(), mPageType, mBeginIndex, this);
    }

    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
        // Both indicators are stopped whichever gesture started the request, so neither keeps
        // spinning.
        mRecyclerView.refreshComplete();
        mRecyclerView.stopLoadMore();

    }

    @Override
    public void onTaskSuccess(Object object) {

        super.onTaskSuccess(object);
        // Unchecked cast; this request's result is taken as a list of VideoListModel.
        List<VideoListModel> list = (List<VideoListModel>) object;
        // A zero offset means a first load or a refresh: a new adapter replaces the old list, the
        // empty view follows whether the page is empty, and the first visible video plays only for
        // a logged-in user with a non-empty list.
        if (mBeginIndex == 0) {
            updateRecycler(list);
            boolean hasNoData = ListUtils.isEmpty(list);
            showNoDataView(hasNoData);
            if (mAdapter != null && !ListUtils.isEmpty(mAdapter.getList())) {
                if (mAuthManager.isLoggedIn())
                    VideoAutoPlayUtil.autoPlayVideo(mContext, mRecyclerView.getRecyclerView(), mAdapter.getList(), true);
            }
        } else {
            // Later pages are appended; an empty page leaves the list as it is.
            if (!ListUtils.isEmpty(list))
                mAdapter.addList(list);
        }

    }


    private void initRecycler() {
        mScrollListenerAdded = false;
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.addItemDecoration(new LinearItemDecoration(mContext, R.color.transparent, R.dimen.selected_divider_common));
        mRecyclerView.setLayoutManager(layoutManager);
        // Pull-to-refresh resets the offset to 0 so onTaskSuccess rebuilds the list instead of
        // appending.
        mRecyclerView.setPtrHandler(new RefreshCheckHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mBeginIndex = 0;
                loadData();
            }
        });
        mRecyclerView.setOnLoadMoreListener(new CZRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With no adapter nothing has loaded yet, so the first page is requested;
                // otherwise the offset is the number of items already shown.
                if (mAdapter == null) {
                    mBeginIndex = 0;
                } else {
                    mBeginIndex = mAdapter.getList().size();
                }
                loadData();
            }
        });
        mBacktop.setView(mRecyclerView.getRecyclerView());
    }

    private void updateRecycler(List<VideoListModel> list) {
        // A new adapter on each first page, so the click and share listeners below are attached
        // again every time.
        mAdapter = new SelectedRecyclerAdapter(list);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                VideoListModel listModel = mAdapter.getItem(position);
                if (listModel != null) {
                    // Stores the tapped position; onResume later reads it to find the row that
                    // should take the player back.
                    CurrentVideoHolder.setPosition(position);
                    VideoClickRouter.routeFromActivity(view, getActivity(), listModel, getChildFragmentManager());
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        // The scroll listener is registered only once per list, so repeated refreshes reuse it.
        if (!mScrollListenerAdded) {
            autoPlayVideo();
            mScrollListenerAdded = true;
        }
        mAdapter.setOnItemShareClickListener(new ShareClickListener(getActivity()));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Leaving this tab stops the current video so it does not keep playing on a hidden page.
        if (!isVisibleToUser) {
            CurrentVideoHolder.stopCurrent();
        }

    }
    /*
    恢复播放当前视频
     */
    @Override
    public void onResume() {
        super.onResume();
        // 如果不是处于wifi条件下返回不播放
        if (!ViewUtil.isWifiConnected(mContext)) return;
        // 当前页面active
        if (getUserVisibleHint()) {
            // Runs 500 ms later unless onPause cancels it first. The player detached from
            // CurrentVideoHolder is handed to the row at the saved position, so that row goes on
            // with the same player; if no video row is at that position nothing plays.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    YVideoView video = CurrentVideoHolder.detachCurrent();
                    IjkVideoView ijkVideoView = video != null ? video.getIjkVideoView() : null;
                    int position = CurrentVideoHolder.getPosition();
                    VideoViewHolder holder = VideoAutoPlayUtil.findVideoViewHolder(mRecyclerView.getRecyclerView(), position);
                    if (holder != null) {
                        holder.autoPlayVideo(mAdapter.getList().get(position), position, ijkVideoView);
                    }
                }
            }, 500);
        }
    }
  /*
        滚动停止时自动播放视频
    */
  private void autoPlayVideo() {
      mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
          @Override
          public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
              super.onScrollStateChanged(recyclerView, newState);
              // 如果不是处于wifi条件下返回不播放
              if (!ViewUtil.isWifiConnected(mContext)) return;
              // An empty list stops here, before any position lookup.
              if (ListUtils.isEmpty(mAdapter.getList())) return;
              switch (newState) {
                  case RecyclerView.SCROLL_STATE_IDLE:

                      // Only the idle state, after the scroll has settled, picks a video to play.
                      LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                      int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                      VideoViewHolder vh = VideoAutoPlayUtil.findVideoViewHolder(recyclerView, lastVisiblePosition);
                      List<VideoListModel> list = mAdapter.getList();
                      if (vh != null && !ListUtils.isEmpty(list)) {
                          int coverViewTop = VideoAutoPlayUtil.getCoverTopInWindow(recyclerView, lastVisiblePosition);
                          // 封面顶部位于屏幕上方 2/3 内时播放最后一项，否则尝试前一项
                          if (coverViewTop > 0 && coverViewTop < (ViewUtil.getScreenHeight(mContext) / 3) * 2) {
                              vh.autoPlayVideo(list.get(lastVisiblePosition), lastVisiblePosition);
                          } else {
                              // The row before plays only if its cover top is at least 50 px down
                              // the window and it holds a video row.
                              int preVisiblePosition = lastVisiblePosition - 1;
                              int preViewTop = VideoAutoPlayUtil.getCoverTopInWindow(recyclerView, preVisiblePosition);
                              if (preViewTop >= 50) {
                                  VideoViewHolder pvh = VideoAutoPlayUtil.findVideoViewHolder(recyclerView, preVisiblePosition);
                                  if (pvh != null) {
                                      pvh.autoPlayVideo(list.get(preVisiblePosition), preVisiblePosition);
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

    /*
    暂停时停止当前视频
     */
    @Override
    public void onPause() {
        super.onPause();
        // Removes the pending resume task so it cannot start playback after the pause, then stops
        // the current video.
        mHandler.removeCallbacksAndMessages(null);
        CurrentVideoHolder.stopCurrent();
    }


}
