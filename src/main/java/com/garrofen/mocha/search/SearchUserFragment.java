/*
 * Shows the user results for mKey in a pull-to-refresh list that pages in steps of ten.
 * onCreateView prepares the list, then restores a saved UserListContainer or starts
 * SearchUserTask. The task requests from offset 0, or from the current row count when loading
 * more. onSuccess2 either replaces mFollowList and rebuilds the FollowManagerAdapter, or appends
 * to it. search sets a new keyword and refreshes through the list view. setVisibleState logs one
 * TCAgent event per keyword.
 */
package com.garrofen.mocha.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.forum.view.RefreshListView;
import com.garrofen.mocha.model.container.UserListContainer;
import com.garrofen.mocha.model.forum.UserFollowListModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.settings.FollowManagerAdapter;
import com.garrofen.mocha.youpin.YouPinBaseFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果的达人页
 *
 */
@SuppressLint("InflateParams")
public class SearchUserFragment extends YouPinBaseFragment {
    /**
     * A page of fewer rows than this ends load-more.
     */
    private static final int PAGE_LOAD_LENGTH = 10;

    RefreshListView mProductListView;
    private FollowManagerAdapter mAdapter;
    /**
     * Stays null until results arrive or a saved list is restored; null makes onCreateView fetch.
     */
    private List<UserFollowListModel> mFollowList; // 当前总结果集
    /**
     * Used only to carry mFollowList through the saved state Bundle under the key "list".
     */
    private UserListContainer mListContainer;
    private String mKey;

    public SearchUserFragment(){}

    /**
     * Leaves mKey null until search sets it.
     */
    @SuppressWarnings("unused")
    public SearchUserFragment(String key){
        mKey = key;
    }

    private View getmEmptyFootView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.listview_footer_album_empty, null);
    }

    /**
     * Has to precede setUpPicListView, because it assigns mProductListView and mEmptyFootView. The
     * tip footer is placed above the 10dp spacer.
     */
    private void initPicListview(LayoutInflater inflater, View view) {
        mProductListView = (RefreshListView) view.findViewById(R.id.column_list);

        View emptyFootView = getmEmptyFootView(inflater);
        mEmptyFootView = emptyFootView.findViewById(R.id.empty_tip);

        mProductListView.addFooterView(emptyFootView); // empty foot

        mProductListView.addFooterView(inflater.inflate(R.layout.listview_footer_10dp, null));
        mProductListView.setLoadMoreView(inflater.inflate(R.layout.listview_load_more, null));
        mProductListView.setListViewListener(new UserLoadListener(this));
    }

    /**
     * A null or empty result shows the tip and is replaced by an empty list before the adapter is
     * built.
     */
    private void setUpPicListView() {
        if (showEmptyTips(mFollowList, mEmptyFootView)) { // 是否需要显示“无内容”的提示
            mFollowList = new ArrayList<>();

        }

        // 设置是否“加载中”
        mProductListView.setCanLoadMore(shouldLoadMore(mFollowList));

        // A fresh adapter per call, so a refresh replaces all rows shown earlier.
        mAdapter = new FollowManagerAdapter(mFollowList, mContext);
        mProductListView.setAdapter(mAdapter);
        mProductListView.setOnItemClickListener(new UserItemClickListener(this));
    }

    /**
     * Example: 10 users allows another page, 4 does not.
     */
    private boolean shouldLoadMore(List<UserFollowListModel> productList) {
        return productList != null && productList.size() >= PAGE_LOAD_LENGTH;
    }

    /**
     * True for null or empty. The tip is set visible for no results and hidden otherwise.
     */
    private boolean showEmptyTips(List<UserFollowListModel> followList, View emptyView) {
        if (followList == null || followList.size() == 0) {
            new StringBuilder("showEmptyTips -------------- ").append(emptyView);
            emptyView.setVisibility(View.VISIBLE);
            return true;
        } else {
            emptyView.setVisibility(View.GONE);
            return false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_new_selected_chosen, container, false);
        super.onInitViews(view);
        initPicListview(inflater, view);

        // A saved list is shown without a request. An empty list is never saved, so it comes back
        // null and causes a fetch.
        if (savedInstanceState != null) {
            mListContainer = (UserListContainer) savedInstanceState.getSerializable("list");
            if (mListContainer != null) {
                mFollowList = mListContainer.getUserList();
            }
        }

        if (mFollowList != null) {
            setUpPicListView();
        } else {
            refreshList();
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Nothing is saved when there are no users.
        if (mFollowList != null && mFollowList.size() > 0){
            mListContainer = new UserListContainer();
            mListContainer.setUserList(mFollowList);
            outState.putSerializable("list", mListContainer);
        }

        super.onSaveInstanceState(outState);
    }

    /**
     * Only triggers a list-view refresh.
     */
    public void orderByPrice() {
        mProductListView.startRefresh(true);
    }

    @Override
    protected void refreshList() {
        super.refreshList();
        new SearchUserTask(mContext).execute();
    }

    /**
     * Does nothing when the list view has not been created yet.
     */
    @Override
    protected void refreshListManully() {
        if (mProductListView != null) {
            mProductListView.startRefresh(true);
        }
    }

    final class SearchUserTask extends JsonRequestTask {
        final SearchUserFragment fragment = SearchUserFragment.this;
        protected SearchUserTask(Context context) {
            super(context, null);
        }

        @Override
        protected final String fetchRawResponse(Object[] args) {
            // Example: 10 users held and mLoadMore set gives offset 10; a refresh gives 0.
            int skip = 0; // -- 默认请求
            if (mFollowList != null && mLoadMore) { // -- 分页请求
                skip = mFollowList.size();
            }
            return MochaApi.searchUser(skip, mAuthManager.getUserId(), mKey);
        }

        @Override
        protected final boolean needsDialog() {
            return false;
        }

        @Override
        protected final Type getResultType() {
            return new UserFollowListTypeToken(this).getType();
        }

        @Override
        protected final void onErrorCode(int errorCode) {
            showNetWorkTimeOut();
        }

        @SuppressWarnings("unchecked")
        @Override
        protected final void onSuccess2(Object item) {
            List<UserFollowListModel> itemList = (List<UserFollowListModel>) item;
            // When there is no list yet, a load-more result is treated as a full refresh.
            if (!mLoadMore || mFollowList == null) {
                // === refresh, replace
                mFollowList = itemList;
                setUpPicListView();
            } else {
                // === load more
                if (itemList == null) {
                    // A null page leaves mFollowList and mInitFlag unchanged.
                    return;
                }
                // Load-more re-evaluates shouldLoadMore from the appended page.
                mFollowList.addAll(itemList);
                mProductListView.setCanLoadMore(shouldLoadMore(itemList));
                mAdapter.notifyDataSetChanged();
            }

            mInitFlag = true;
        }

        @Override
        protected final void onPreUpdate() {
            // Nothing happens once the fragment is detached. Otherwise loading finishes and
            // UserRefreshRunnable runs after 300 ms.
            if (!isDetached()) {
                onLoadFinish();
                (new Handler()).postDelayed(new UserRefreshRunnable(this), 300);
            }

        }
    }

    /**
     * Resetting mIsRecorded lets the new keyword's first visible call log an event.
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
                TCAgent.onEvent(mContext, "搜索结果茶友页展现次数");
            }
        }
    }
}
