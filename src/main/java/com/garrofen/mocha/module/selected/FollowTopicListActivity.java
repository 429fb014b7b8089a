/*
 * Screen listing the topics the user follows, with pull-to-refresh and load-more paging. Both
 * triggers set mBeginIndex and call loadData, which requests the page from ApiManager with this
 * activity as the callback. onTaskSuccess replaces the list when the offset is 0 and appends
 * otherwise. onTaskFinish clears mLoading and stops both indicators. mLoading keeps requests from
 * overlapping.
 */
package com.garrofen.mocha.module.selected;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.app.BaseNetActivity;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.selected.TopicFeedModel;
import com.garrofen.mocha.module.community.topic.TopicDetailActivity;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;
import com.garrofen.mocha.widget.refresh.RefreshCheckHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我关注的话题列表
 */
public class FollowTopicListActivity extends BaseNetActivity {

  @BindView(R.id.back_top) RecyclerViewBackTop mBackTop;
  @BindView(R.id.topic_recycler_view) CZRefreshRecyclerView mRecyclerView;
  @BindView(R.id.topic_title_bar) TitleBar mTitleBar;
  private TopicListAdapter mAdapter;
  /**
   * Offset of the first item to request. 0 means a fresh page that replaces the list; load-more
   * sets it to the current item count.
   */
  private int mBeginIndex = 0;
  /**
   * True from loadData until onTaskFinish; refresh and load-more triggers are dropped while it is
   * set.
   */
  private boolean mLoading = false;

  /**
   * Activity跳转
   */
  public static void show(Context context) {
    Intent intent = new Intent(context, FollowTopicListActivity.class);
    // NEW_TASK lets callers start this screen from a non-Activity context.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  @Override protected int getContentViewId() {
    return R.layout.selected_activity_topic_list;
  }

  /**
   * Order matters: initRecycler creates mAdapter before loadData runs. mBeginIndex is still 0, so
   * the first result replaces the empty list.
   */
  @Override protected void init(Bundle savedInstanceState) {
    super.init(savedInstanceState);
    initListener();
    initRecycler();
    loadData();
  }

  private void initListener() {
    mTitleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
      @Override public void onLeftBtnClick() {
        finish();
      }

      @Override public void onRightBtnClick(View v) {
      }
    });
  }

  private void initRecycler() {
    mRecyclerView.setLayoutManager(
        new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    mRecyclerView.addItemDecoration(new SelectedFeedDivider(mContext));
    mBackTop.setView(mRecyclerView.getRecyclerView());
    mRecyclerView.setPtrHandler(new RefreshCheckHandler() {
      @Override public void onRefreshBegin(PtrFrameLayout frame) {
        // A request is already in flight, so end the pull animation now rather than start a second
        // request.
        if (mLoading) {
          mRecyclerView.refreshComplete();
          return;
        }
        mBeginIndex = 0;
        loadData();
      }
    });

    mRecyclerView.setOnLoadMoreListener(new CZRecyclerView.OnLoadMoreListener() {
      @Override public void onLoadMore() {
        if (mLoading) {
          mRecyclerView.stopLoadMore();
          return;
        }
        // With 20 items shown, the next request begins at 20. Because the offset is non-zero,
        // onTaskSuccess appends the result.
        mBeginIndex = mAdapter.getAdapterItemCount();
        loadData();
      }
    });

    // The adapter starts empty; the listeners above read mAdapter only when they fire, after this
    // assignment.
    mAdapter = new TopicListAdapter(new ArrayList<TopicFeedModel>());
    mRecyclerView.setAdapter(mAdapter);

    mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
      @Override public void onItemClick(View view, int position) {
        TopicFeedModel topicFeedModel = mAdapter.getItem(position);
        TopicDetailActivity.Companion.start(mContext, topicFeedModel.id);
      }

      @Override
      public void onItemLongClick(View view, int position) {

      }
    });
  }

  @Override protected void loadData() {
    mLoading = true;
    ApiManager.getInstance(mContext).getFollowTopicList(mBeginIndex, this);
  }

  @Override public void onTaskSuccess(Object data) {
    super.onTaskSuccess(data);
    @SuppressWarnings("unchecked")
    List<TopicFeedModel> feedList = (List<TopicFeedModel>) data;
    // Offset 0 covers both the initial load and pull-to-refresh, and either one discards the old
    // items.
    if (mBeginIndex != 0) {
      mAdapter.addList(feedList);
    } else {
      mAdapter.setList(feedList);
    }
  }

  @Override public void onTaskFinish() {
    super.onTaskFinish();
    // Runs for whichever trigger started the request, so it stops both the refresh and the
    // load-more indicators.
    mLoading = false;
    mRecyclerView.refreshComplete();
    mRecyclerView.stopLoadMore();
  }

  /**
   * Failure only delegates to the base class; the list keeps its current items.
   */
  @Override public void onTaskFailed(GsonModel model) {
    super.onTaskFailed(model);
  }
}
