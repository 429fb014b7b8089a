/*
 * Runs a paged product search for a keyword and shows the results in a two-column grid with
 * pull-to-refresh, load-more and a back-to-top button. The first page comes back through this
 * fragment's own onTaskSuccess, which rebuilds the adapter. Later pages come back through
 * mResultCallBack, which appends to the adapter. mBeginIndex is the offset the next request asks
 * for. onSearch stores a new key and refreshes the list.
 */
package com.garrofen.mocha.module.shopping.search;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseNetFragment;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.shopping.search.ShoppingProductModel;
import com.garrofen.mocha.module.find.search.Search;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.recyclerview.BasicGridLayoutManager;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;
import com.garrofen.mocha.widget.refresh.RefreshCheckHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class ShoppingSearchResultFragment extends BaseNetFragment implements Search {
    /**
     * init reads the first search word from this argument.
     */
    public static final String EXTRA_SEARCH_KEY = "extra_search_key";
    @BindView(R.id.search_recycler_feed)CZRefreshRecyclerView mRecyclerView;
    @BindView(R.id.back_to_top)RecyclerViewBackTop mBackTop;
    @BindView(R.id.empty_text) TextView mEmptyText;

    private ShoppingSearchAdapter mSearchAdapter;
    private String mKey;
    /**
     * Step added to the offset after each non-empty page: 0, then 20 after the first page, then 40
     * after one load-more.
     */
    public final static int LOAD_MORE_LENGTH = 20;
    private int mBeginIndex = 0;
    private LinearLayoutManager mLinerLayoutManager;
    private BasicGridLayoutManager mGridLayoutManager;
    private Handler mHandler = new Handler();

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_shopping_search_result;
    }


    @Override
    protected void loadData() {
        // Resetting to 0 makes onTaskSuccess treat the reply as a first page and rebuild the list.
        mBeginIndex = 0;
        ApiManager.getInstance(mContext).searchShoppingProduct(this, mKey, mBeginIndex);
    }

    @Override
    protected void init(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        super.init(inflater, view, savedInstanceState);

        mKey = getArguments().getString(EXTRA_SEARCH_KEY);
        // Builds the grid with an empty adapter so the list and its listeners exist before the
        // first reply arrives.
        initUI(null);
        loadData();
    }

    private void initUI(List<ShoppingProductModel> data) {
        // 设置adapter
        mSearchAdapter = new ShoppingSearchAdapter(mContext, data);

        mGridLayoutManager = new BasicGridLayoutManager(mContext, 2, mSearchAdapter);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.getRecyclerView().setHasFixedSize(true);
        mRecyclerView.setSaveEnabled(true);
        mRecyclerView.setClipToPadding(false);
        // The back-to-top button watches the inner RecyclerView's scroll.
        mBackTop.setView(mRecyclerView.getRecyclerView());

        mRecyclerView.setAdapter(mSearchAdapter);
        mRecyclerView.setOnLoadMoreListener(new CZRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });

        mRecyclerView.setPtrHandler(new RefreshCheckHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh restarts the search from offset 0.
                loadData();
            }
        });
    }

    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
        // Stops the pull-to-refresh indicator after the first-page request finishes.
        mRecyclerView.refreshComplete();
    }

    @Override
    public void onTaskSuccess(Object data) {
        super.onTaskSuccess(data);

        List<ShoppingProductModel> list = (List<ShoppingProductModel>)data;
        // Only a non-null first-page reply rebuilds the adapter, layout manager and listeners with
        // the new list and moves the offset to 20. A load-more reply never reaches this method.
        if (mBeginIndex == 0 && list != null) {
            mBeginIndex = LOAD_MORE_LENGTH;

            initUI(list);
        }

        // The empty text is shown for a null or empty first page and hidden otherwise.
        if (list == null || list.size() == 0) {
            mEmptyText.setVisibility(View.VISIBLE);
        } else {
            mEmptyText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSearch(String key) {
        // The key is stored before the refresh so that the request the refresh starts uses it.
        mKey = key;

        mRecyclerView.refreshRecyclerView(mGridLayoutManager);
    }

    public void loadMore() {
        // Passes mResultCallBack instead of this, so results are appended rather than replacing
        // the list.
        ApiManager.getInstance(mContext).searchShoppingProduct(mResultCallBack, mKey, mBeginIndex);
    }

    ApiManager.ResultCallBack mResultCallBack = new ApiManager.ResultCallBack() {

        @Override
        public void onTaskSuccess(Object data) {
            List<ShoppingProductModel> list = (List<ShoppingProductModel>) data;
            // An empty or null page leaves the offset unchanged, so the next load-more asks for
            // the same offset again.
            if (list != null && list.size() != 0) {
                mBeginIndex += LOAD_MORE_LENGTH;
                mSearchAdapter.addList(list);

            }
        }

        @Override
        public void onTaskFinish() {
            // Ends the load-more footer state after the request finishes.
            mRecyclerView.stopLoadMore();
        }

        @Override
        public void onTaskFailed(GsonModel gsonModel) {
            // nothing to do
        }
    };
}
