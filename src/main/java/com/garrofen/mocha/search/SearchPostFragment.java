/*
 * Shows the post results for the keyword mKey in a pull-to-refresh list that loads ten at a time.
 * onCreateView builds the list and its footers, then either rebuilds the list from one saved in
 * the instance state or starts a SearchPostTask. The task asks MochaApi.searchPost for rows
 * starting at an offset. On a refresh, onSuccess2 replaces mPostList and builds a new adapter; on
 * a load-more, it appends to mPostList and notifies the adapter. search changes the keyword and
 * refreshes through the list view. setVisibleState logs one TCAgent view event per keyword.
 */
package com.garrofen.mocha.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.forum.post.PostDetailsActivity;
import com.garrofen.mocha.forum.search.PostListAdapter;
import com.garrofen.mocha.forum.view.RefreshListView;
import com.garrofen.mocha.model.container.PostListContainer;
import com.garrofen.mocha.model.forum.PostListModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.youpin.YouPinBaseFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果的帖子页
 *
 */
@SuppressLint("InflateParams")
public class SearchPostFragment extends YouPinBaseFragment {
    /**
     * Page size check: a result shorter than this is taken as the last page, so load-more is
     * switched off.
     */
    private static final int PAGE_LOAD_LENGTH = 10;

    private PostListAdapter mAdapter;

    RefreshListView mPostListView;
    /**
     * Null until the first result arrives or a saved list is restored; null tells onCreateView to
     * fetch instead of rebuilding.
     */
    List<PostListModel> mPostList; // 当前总结果集
    /**
     * Serializable wrapper, used only to move mPostList in and out of the saved state Bundle under
     * the key "list".
     */
    private PostListContainer mListContainer; // 暂存的对象
    private String mKey;

    /**
     * Leaves mKey null until search sets it.
     */
    public SearchPostFragment(){}

    public SearchPostFragment(String key){
        mKey = key;
    }

    private View getmEmptyFootView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.listview_footer_album_empty, null);
    }

    /**
     * Must run before setUpPicListView, since it assigns mPostListView and mEmptyFootView, which
     * that method uses; the empty-tip footer is added before the 10dp spacer, so it sits above it.
     */
    private void initPicListview(LayoutInflater inflater, View view) {
        mPostListView = (RefreshListView) view.findViewById(R.id.column_list);

        View emptyFootView = getmEmptyFootView(inflater);
        // Only the tip inside the footer is kept, so showEmptyTips can reveal it; the whole footer
        // is what the list holds.
        mEmptyFootView = emptyFootView.findViewById(R.id.empty_tip);

        mPostListView.addFooterView(emptyFootView); // empty foot

        mPostListView.addFooterView(inflater.inflate(R.layout.listview_footer_10dp, null));
        mPostListView.setLoadMoreView(inflater.inflate(R.layout.listview_load_more, null));
        mPostListView.setListViewListener(new PostLoadListener(this));
    }

    /**
     * On a null or empty result, shows the tip and swaps in an empty list so the adapter is never
     * built on null.
     */
    private void setUpPicListView() {
        if (showEmptyTips(mPostList, mEmptyFootView)) { // 是否需要显示“无内容”的提示
            mPostList = new ArrayList<>();
        }

        // 设置是否“加载中”
        mPostListView.setCanLoadMore(shouldLoadMore(mPostList));

        // A new adapter on every call, so a refresh drops the rows the old adapter showed.
        mAdapter = new PostListAdapter(mPostList, mContext);
        mPostListView.setAdapter(mAdapter);
        mPostListView.setOnItemClickListener(new PostItemClickListener(this));
    }

    /**
     * Example: 10 rows enables load-more and 9 disables it; a last page of exactly 10 allows one
     * more request.
     */
    private boolean shouldLoadMore(List<PostListModel> postList) {
        return postList != null && postList.size() >= PAGE_LOAD_LENGTH;
    }

    /**
     * Returns true for null or empty. The tip is set visible for no results and hidden otherwise.
     */
    private boolean showEmptyTips(List<PostListModel> postList, View emptyView) {
        if (postList == null || postList.size() == 0) {
            new StringBuilder("showEmptyTips -------------- ").append(emptyView);
            emptyView.setVisibility(View.VISIBLE);
            return true;
        } else {
            emptyView.setVisibility(View.GONE);
            return false;
        }
    }

    /**
     * Passes the given int as the "postID" extra to PostDetailsActivity.
     */
    final void showPostDetails(int position) {
        Intent intent = new Intent(mContext, PostDetailsActivity.class);
        intent.putExtra("postID", position);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_new_selected_chosen, container, false);
        super.onInitViews(view);
        initPicListview(inflater, view);

        // Restore path: a saved list is reused without a request. Empty lists are never saved, so
        // they come back as null and trigger a fetch.
        if (savedInstanceState != null) {
            mListContainer = (PostListContainer) savedInstanceState.getSerializable("list");
            if (mListContainer != null) {
                mPostList = mListContainer.getPostList();
            }
        }

        if (mPostList != null) {
            setUpPicListView();
        } else {
            refreshList();
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes the key only when there are rows to keep.
        if (mPostList != null && mPostList.size() > 0){
            mListContainer = new PostListContainer();
            mListContainer.setPostList(mPostList);
            outState.putSerializable("list", mListContainer);
        }

        super.onSaveInstanceState(outState);
    }

    /**
     * Only starts a list-view refresh; nothing here orders the results.
     */
    public void orderByPrice() {
        mPostListView.startRefresh(true);
    }

    @Override
    protected void refreshList() {
        super.refreshList();
        // Offset choice happens inside the task, based on mLoadMore and the rows already held.
        new SearchPostTask(mContext).execute();
    }

    /**
     * Refreshes through the list view rather than calling refreshList directly; does nothing
     * before onCreateView has run.
     */
    @Override
    protected void refreshListManully() {
        if (mPostListView != null) {
            mPostListView.startRefresh(true);
        }
    }

    final class SearchPostTask extends JsonRequestTask {
        final SearchPostFragment fragment = SearchPostFragment.this;
        protected SearchPostTask(Context context) {
            super(context, null);
        }

        @Override
        protected final String fetchRawResponse(Object[] args) {
            // Example: with 20 rows held and mLoadMore set, skip is 20; every refresh starts at 0.
            int skip = 0; // -- 默认请求
            if (mPostList != null && mLoadMore) { // -- 分页请求
                skip = mPostList.size();
            }
            return MochaApi.searchPost(skip, mAuthManager.getUserId(), mKey);
        }

        @Override
        protected final boolean needsDialog() {
            return false;
        }

        @Override
        protected final Type getResultType() {
            return new PostListTypeToken(this).getType();
        }

        @Override
        protected final void onErrorCode(int errorCode) {
            showNetWorkTimeOut();
        }

        @SuppressWarnings("unchecked")
        @Override
        protected final void onSuccess2(Object item) {
            List<PostListModel> itemList = (List<PostListModel>) item;
            // A null mPostList is handled as a refresh even during load-more, since there is
            // nothing to append to.
            if (!mLoadMore || mPostList == null) {
                // === refresh, replace
                mPostList = itemList;
                setUpPicListView();
            } else {
                // === load more
                if (itemList == null) {
                    // A null page leaves the list as it was and skips setting mInitFlag.
                    return;
                }
                // Load-more re-evaluates shouldLoadMore from the appended page.
                mPostList.addAll(itemList);
                mPostListView.setCanLoadMore(shouldLoadMore(itemList));
                mAdapter.notifyDataSetChanged();
            }

            mInitFlag = true;
        }

        @Override
        protected final void onPreUpdate() {
            // Once the fragment is detached, these steps are skipped. Otherwise it ends the
            // loading state and posts PostRefreshRunnable after 300 ms.
            if (!isDetached()) {
                onLoadFinish();
                (new Handler()).postDelayed(new PostRefreshRunnable(this), 300);
            }

        }
    }

    /**
     * Clearing mIsRecorded lets the next visible call log a view event for the new keyword.
     */
    public void search(String keyword) {
        mIsRecorded = false;
        mKey = keyword;
        refreshListManully();
    }

    @Override
    public void setVisibleState(boolean isVisible) {
        if (isVisible) {
            if (!mIsRecorded) {
                mIsRecorded = true;
                TCAgent.onEvent(mContext, "搜索结果帖子页展现次数");
            }
        }
    }
}
