/*
 * Shows a paged list of users matching a search key and receives the results through the onTask*
 * callbacks it overrides. The first page is requested at the end of init, after the base setup,
 * using the key read from the "extra_search_key" argument. onSearch can replace that key later.
 * mBeginIndex is the shared paging cursor: a pull-to-refresh resets it to 0, load-more sets it to
 * the current item count, and onTaskSuccess uses it to decide whether to replace the list or
 * append to it. mRefreshing blocks load-more while a refresh is running and is cleared in
 * onTaskFinish.
 */
package com.garrofen.mocha.module.find.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.app.FragmentInPager;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.module.find.adapter.SearchUserAdapter;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.divider.LinearItemDecoration;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;
import com.garrofen.mocha.widget.refresh.RefreshCheckHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchUserFragment extends FragmentInPager implements BaseRecyclerAdapter.OnItemClickListener, Search {

    @BindView(R.id.content_recycler)
    CZRefreshRecyclerView mRecyclerView;
    @BindView(R.id.back_to_top)
    RecyclerViewBackTop mBackTop;

    private SearchUserAdapter mAdapter;
    /**
     * Offset sent to searchUser, where 0 means the first page. Example: with 20 users already
     * shown, load-more requests from index 20.
     */
    private int mBeginIndex = 0;
    /**
     * Set when a pull-to-refresh begins and cleared in onTaskFinish. While it is set, load-more is
     * ignored, so a page cannot be appended to a list that is about to be replaced.
     */
    private boolean mRefreshing = false;
    private String mKey;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.find_fragment_content;
    }

    @Override
    protected void init(LayoutInflater inflater, View contentView, Bundle arguments) {
        super.init(inflater, contentView, arguments);

        loadData();

    }

    @Override
    public void initData(Bundle arguments) {
        super.initData(arguments);

        // This is the initial search key, and onSearch may overwrite it later.
        mKey = getArguments().getString("extra_search_key");
        mAdapter = new SearchUserAdapter(new ArrayList<>());

    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new LinearItemDecoration(getContext(), R.drawable.find_divider_search_user, R.dimen.divider_height));
        mRecyclerView.setAdapter(mAdapter);
        mBackTop.setView(mRecyclerView.getRecyclerView());
    }

    @Override
    public void initListener() {
        super.initListener();

        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setPtrHandler(new RefreshCheckHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mRefreshing = true;
                // Resetting the cursor makes onTaskSuccess replace the list instead of appending
                // to it.
                mBeginIndex = 0;
                loadData();
            }
        });

        mRecyclerView.setOnLoadMoreListener(new CZRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (mRefreshing) {
                    return;
                }
                // The next page starts after the rows already shown. For example, 40 items gives
                // index 40.
                mBeginIndex = mAdapter.getAdapterItemCount();
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();

        // Sends this fragment with the current cursor and key, so each request reflects the state
        // at the moment it is made.
        ApiManager.getInstance(getContext()).searchUser(this, mBeginIndex, mKey);
    }

    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
        // Stops both the refresh header and the load-more footer, and lets load-more run again.
        mRefreshing = false;
        mRecyclerView.refreshComplete();
        mRecyclerView.stopLoadMore();
    }

    @Override
    public void onTaskFailed(GsonModel gsonModel) {
        super.onTaskFailed(gsonModel);
    }

    @Override
    public void onTaskSuccess(Object data) {
        super.onTaskSuccess(data);

        List posts = (List) data;

        // Only the first page toggles the empty view. An empty later page just appends nothing and
        // leaves the view as it is.
        if (mBeginIndex == 0) {
            mAdapter.setList(posts);
            showNoDataView(ListUtils.isEmpty(posts));
        } else {
            mAdapter.addList(posts);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onSearch(String key) {
        mKey = key;
        // Before the views are bound, only the key is stored.
        if (mRecyclerView != null) {
            // Starts a refresh on the list so the results are reloaded with the new key.
            mRecyclerView.refresh();
        }
    }
}
