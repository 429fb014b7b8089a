/*
 * Shows the product results for mKey as a paged pull-to-refresh list, ten rows per page.
 * onCreateView sets up the list, then restores a saved ProductListContainer or runs
 * SearchProductTask. The task's offset is the current row count when loading more, and 0
 * otherwise. Results either replace mProductList, with a rebuilt adapter, or are appended to it.
 * search swaps the keyword and refreshes through the list view. setVisibleState sends a single
 * TCAgent view event per keyword.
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
import com.garrofen.mocha.adapter.ProductListAdapter;
import com.garrofen.mocha.forum.view.RefreshListView;
import com.garrofen.mocha.model.container.ProductListContainer;
import com.garrofen.mocha.model.sale.NewProductListModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.youpin.YouPinBaseFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class SearchProductFragment extends YouPinBaseFragment {
    /**
     * Threshold for offering load-more: the list must hold at least this many rows.
     */
    private static final int PAGE_LOAD_LENGTH = 10;

    private ProductListAdapter mAdapter;

    RefreshListView mProductListView;
    /**
     * Null means nothing has been loaded or restored yet, and leads onCreateView to fetch.
     */
    List<NewProductListModel> mProductList; // 当前总结果集
    /**
     * Holds the list only while it is being written to, or read from, the saved state Bundle.
     */
    private ProductListContainer mlistContainer;
    private String mKey;

    public SearchProductFragment(){}

    /**
     * Leaves mKey null until search assigns it.
     */
    @SuppressWarnings("unused")
    public SearchProductFragment(String key){
        mKey = key;
    }

    private View getmEmptyFootView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.listview_footer_album_empty, null);
    }

    /**
     * Assigns mProductListView and mEmptyFootView, so it has to run before setUpPicListView. The
     * tip footer goes in ahead of the 10dp spacer.
     */
    private void initPicListview(LayoutInflater inflater, View view) {
        mProductListView = (RefreshListView) view.findViewById(R.id.column_list);

        View emptyFootView = getmEmptyFootView(inflater);
        mEmptyFootView = emptyFootView.findViewById(R.id.empty_tip);

        mProductListView.addFooterView(emptyFootView); // empty foot

        mProductListView.addFooterView(inflater.inflate(R.layout.listview_footer_10dp, null));
        mProductListView.setLoadMoreView(inflater.inflate(R.layout.listview_load_more, null));
        mProductListView.setListViewListener(new ProductLoadListener(this));
    }

    /**
     * An empty or null result shows the tip and is replaced by an empty list, so the adapter
     * always gets a list.
     */
    private void setUpPicListView() {
        if (showEmptyTips(mProductList, mEmptyFootView)) { // 是否需要显示“无内容”的提示
            mProductList = new ArrayList<>();
        }

        // 设置是否“加载中”
        mProductListView.setCanLoadMore(shouldLoadMore(mProductList));

        // Built afresh each time, so a refresh discards the rows shown before.
        mAdapter = new ProductListAdapter(mContext, mProductList);
        mProductListView.setAdapter(mAdapter);
        mProductListView.setOnItemClickListener(new ProductItemClickListener(this));
    }

    /**
     * Example: 12 rows allows load-more and 7 does not.
     */
    private boolean shouldLoadMore(List<NewProductListModel> postList) {
        return postList != null && postList.size() >= PAGE_LOAD_LENGTH;
    }

    /**
     * True for null or empty. The tip is set visible for no results and hidden otherwise.
     */
    private boolean showEmptyTips(List<NewProductListModel> productList, View emptyView) {
        if (productList == null || productList.size() == 0) {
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

        // A list saved earlier is reused without a network call. An empty list was never saved, so
        // it triggers a fetch.
        if (savedInstanceState != null) {
            mlistContainer = (ProductListContainer) savedInstanceState.getSerializable("list");
            if (mlistContainer != null) {
                mProductList = mlistContainer.getProductList();
            }
        }

        if (mProductList != null) {
            setUpPicListView();
        } else {
            refreshList();
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves nothing when there are no rows.
        if (mProductList != null && mProductList.size() > 0){
            mlistContainer = new ProductListContainer();
            mlistContainer.setProductList(mProductList);
            outState.putSerializable("list", mlistContainer);
        }

        super.onSaveInstanceState(outState);
    }

    /**
     * Just starts a list-view refresh with the current keyword.
     */
    public void orderByPrice() {
        mProductListView.startRefresh(true);
    }

    @Override
    protected void refreshList() {
        super.refreshList();
        new SearchProductTask(mContext).execute();
    }

    /**
     * Safe to call before the view exists: it does nothing then.
     */
    @Override
    protected void refreshListManully() {
        if (mProductListView != null) {
            mProductListView.startRefresh(true);
        }
    }

    final class SearchProductTask extends JsonRequestTask {
        final SearchProductFragment fragment = SearchProductFragment.this;
        protected SearchProductTask(Context context) {
            super(context, null);
        }

        @Override
        protected final String fetchRawResponse(Object[] args) {
            // Example: 30 rows held with mLoadMore set asks from 30; any other case asks from 0.
            int skip = 0; // -- 默认请求
            if (mProductList != null && mLoadMore) { // -- 分页请求
                skip = mProductList.size();
            }
            // The keyword comes before the user id here, unlike the post and user searches.
            return MochaApi.searchProduct(skip,mKey, mAuthManager.getUserId());
        }

        @Override
        protected final boolean needsDialog() {
            return false;
        }

        @Override
        protected final Type getResultType() {
            return new ProductListTypeToken(this).getType();
        }

        @Override
        protected final void onErrorCode(int errorCode) {
            showNetWorkTimeOut();
        }

        @SuppressWarnings("unchecked")
        @Override
        protected final void onSuccess2(Object item) {
            List<NewProductListModel> itemList = (List<NewProductListModel>) item;
            // With no list yet, a load-more result is used as a full refresh.
            if (!mLoadMore || mProductList == null) {
                // === refresh, replace
                mProductList = itemList;
                setUpPicListView();
            } else {
                // === load more
                if (itemList == null) {
                    // A null page changes nothing and leaves mInitFlag as it was.
                    return;
                }
                // Load-more re-evaluates shouldLoadMore from the appended page.
                mProductList.addAll(itemList);
                mProductListView.setCanLoadMore(shouldLoadMore(itemList));
                mAdapter.notifyDataSetChanged();
            }

            mInitFlag = true;
        }

        @Override
        protected final void onPreUpdate() {
            // Once the fragment is detached, nothing runs. Otherwise loading ends and
            // ProductRefreshRunnable runs 300 ms later.
            if (!isDetached()) {
                onLoadFinish();
                (new Handler()).postDelayed(new ProductRefreshRunnable(this), 300);
            }

        }
    }

    /**
     * Resetting mIsRecorded makes the next visible call count again for the new keyword.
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
                TCAgent.onEvent(mContext, "搜索结果妆品页展现次数");
            }
        }
    }
}
