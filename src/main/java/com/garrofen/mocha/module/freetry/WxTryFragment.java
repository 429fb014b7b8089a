/*
 * Shows a paged list of free-try products; tapping one records an ad click and opens the linked
 * post. init wires up the list and requests the first page from offset mbeginIndx. onTaskSuccess
 * either appends a page or rebuilds the list depending on mLoadMore, an inherited flag that the
 * load-more listener sets and onTaskSuccess clears. onTaskFinish stops both list indicators. mList
 * is shared by the adapter, the click handler and the load-more offset.
 */
package com.garrofen.mocha.module.freetry;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseNetFragment;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.freetry.FreeTryProductModel;
import com.garrofen.mocha.module.community.PostDetailsActivity;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.web.WebServiceHelper;
import com.garrofen.mocha.view.BackTop;
import com.garrofen.mocha.forum.view.RefreshListView;
import com.garrofen.mocha.widget.RefreshListViewListener;

import java.util.List;

public class WxTryFragment extends BaseNetFragment {
    @BindView(R.id.back_to)
    BackTop mBackTop;
    @BindView(R.id.free_try_wx_list)
    RefreshListView mListView;
    @BindView(R.id.data_non)
    TextView mEmptyView;

    /**
     * Rows currently shown; both the click handler and the load-more offset read from it.
     */
    private List<FreeTryProductModel> mList;
    FreeTryAdapter mTryAdapter;
    /**
     * Offset of the next request: 0 on refresh, or mList's size on load-more.
     */
    private int mbeginIndx;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.freetry_fragment_wx_try;
    }

    @Override
    protected void init(LayoutInflater inflater, View contentView, Bundle savedInstanceState) {
        super.init(inflater, contentView, savedInstanceState);

        mAuthManager = PreferenceStore.getInstance(mContext);

        initListView(inflater);
        loadData();
    }

    private void initListView(LayoutInflater inflater) {
        mBackTop.setListView(mListView);
        mListView.addFooterView(inflater.inflate(R.layout.listview_footer_10dp, null));
        mListView.setLoadMoreView(inflater.inflate(R.layout.listview_load_more, null));
        mListView.setListViewListener(new RefreshListViewListener() {
            @Override
            public void onRefresh() {
                mbeginIndx = 0;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // With 18 products loaded, the next page is requested from offset 18.
                mbeginIndx = mList.size();
                mLoadMore = true;
                loadData();
            }

            @Override
            public void onBeforeChangeHeight() {

            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               VdsAgent.onItemClick(this,parent,view,position,id);
                int index = position - mListView.getHeaderViewsCount();
                // Header rows are subtracted; footer and load-more rows fall outside the list and
                // are ignored, as is a row without its product.
                if (mList == null || index >= mList.size() || index < 0 || mList.get(index) == null) {
                    return;
                }

                FreeTryProductModel bean = mList.get(index);
                // Records the product's tracking URL with a page label before opening the post.
                WebServiceHelper.trackAdClick(bean.cpmURL, "试用列表",mContext);
                PostDetailsActivity.start(mContext, bean.postID);
            }
        });
    }


    private void showEmptyView(List<FreeTryProductModel> list) {
        if (list != null && list.size() != 0) {
            mEmptyView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }


    private void setupListView(List<FreeTryProductModel> list) {
        // true only for a non-null, non-empty page.
        boolean show = list != null && (list.size() != 0);
        if (show) {
            // A null or empty response keeps the previous mList, so a refresh that returns nothing
            // leaves the old rows and the empty view stays hidden.
            this.mList = list;
        }

        // The adapter is created once and later handed new data, but setAdapter is still called on
        // every rebuild.
        if (mTryAdapter == null) {
            mTryAdapter = new FreeTryAdapter(mContext, mList);
        } else {
            mTryAdapter.setData(mList);
        }
        showEmptyView(mList);

        // Load-more is enabled only when the page holds at least 9 products, so a shorter page
        // counts as the last one. A page of 9 enables it; a page of 8 does not.
        mListView.setCanLoadMore(show && list.size() >= 9);
        mListView.setAdapter(mTryAdapter);
    }

    private void updateListView(List<FreeTryProductModel> list) {
        if (mList != null) {
            // Later pages are added onto the existing list before the adapter is notified.
            mList.addAll(list);
        } else {
            mList = list;
        }
        mTryAdapter.notifyDataSetChanged();

        // The same 9-item rule as in setupListView decides whether another page may be requested.
        boolean canLoadMore = list != null &&
                list.size() != 0 && list.size() >= 9;
        mListView.setCanLoadMore(canLoadMore);
    }


    @Override
    protected void loadData() {
        ApiManager.getInstance(mContext).getFreeTryList(mbeginIndx, this);
    }

    @Override
    public void onTaskSuccess(Object data) {
        List<FreeTryProductModel> list = (List<FreeTryProductModel>) data;
        if (mLoadMore) {
            // Cleared before handling, so the next refresh rebuilds the list instead of appending
            // to it.
            mLoadMore = false;
            updateListView(list);
        } else {
            setupListView(list);
        }
        // The base handler runs only after the list has been updated.
        super.onTaskSuccess(data);
    }

    @Override
    public void onTaskFinish() {
        // Guarded because the bound view field may be null when a request finishes.
        if (mListView != null) {
            mListView.stopRefresh();
            mListView.stopLoadMore();
        }
        super.onTaskFinish();
    }
}
