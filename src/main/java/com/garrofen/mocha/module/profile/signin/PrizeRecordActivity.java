/*
 * Shows the signed-in user's prize records as a paged list that supports pull-to-refresh and
 * load-more. onCreate builds the views, then either restores the saved PrizeRecordModel or starts
 * loadInfo(0). PrizeRecordLoadTask fetches one page by row offset. A first load or a refresh
 * replaces mPrizeRecordModel and rebuilds the list through setLayout. A load-more appends to the
 * existing orderList, so mPrizeRecordModel is the shared state that the list, the click handler
 * and the next page offset all read.
 */
package com.garrofen.mocha.module.profile.signin;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseActivity;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.sign.PrizeRecordListModel;
import com.garrofen.mocha.model.sign.PrizeRecordModel;
import com.garrofen.mocha.module.product.ProductDetailsActivity;
import com.garrofen.mocha.utils.CustomDialogUtil;
import com.garrofen.mocha.web.BaseRequestTask;
import com.garrofen.mocha.web.WebServiceHelper;
import com.garrofen.mocha.view.BackTop;
import com.garrofen.mocha.forum.view.RefreshListView;
import com.garrofen.mocha.widget.RefreshListViewListener;
import com.garrofen.mocha.widget.TitleBar;

import java.lang.reflect.Type;
import java.util.List;

public class PrizeRecordActivity extends BaseActivity {

    private RefreshListView mListView;
    private View mBadNetwork;

    /**
     * Page length used only to decide whether another page may exist; the request itself passes
     * just the skip count.
     */
    public static final int PAGE_SIZE = 20;
    private PrizeRecordAdapter mAdapter;
    private PrizeRecordModel mPrizeRecordModel;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the model lets a recreated activity redraw from it in onCreate instead of calling
        // the service again.
        outState.putSerializable("prize_record", mPrizeRecordModel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.prize_record_layout);
        mAuthManager = PreferenceStore.getInstance(this);

        mBadNetwork = findViewById(R.id.bad_network_layout);
        findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Retry always starts over from the first page, with the loading dialog shown.
                loadInfo(0);
            }
        });

        TitleBar titleBar = (TitleBar) findViewById(R.id.prize_record_title_bar);
        titleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }

            @Override
            public void onRightBtnClick(View rightBtn) {
            }
        });

        // initList runs before the restore branch so that setLayout, which it may call, finds
        // mListView already set.
        initList();
        if (savedInstanceState != null) {
            mPrizeRecordModel = (PrizeRecordModel) savedInstanceState.getSerializable(
                    "prize_record");
        }
        if (mPrizeRecordModel != null) {
            setLayout();
        } else {
            loadInfo(0);
        }
    }

    private void initList() {
        mListView = (RefreshListView) findViewById(R.id.prize_record_list);
        BackTop backToTop = (BackTop) findViewById(R.id.back_to_top);
        backToTop.setListView(mListView);
        LayoutInflater inflater = LayoutInflater.from(this);
        mListView.addFooterView(inflater.inflate(R.layout.listview_big_footer, null));
        mListView.setLoadMoreView(inflater.inflate(R.layout.listview_load_more, null));
        mListView.setListViewListener(new RefreshListViewListener() {
            @Override
            public void onBeforeChangeHeight() {

            }

            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore() {
                // The next page's offset is the number of rows already held. For example, after
                // two full pages of 20 this requests skipRows 40.
                loadInfo(mPrizeRecordModel.orderList.size());
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // Positions from the ListView include header rows, so the header count is
                // subtracted to get an index into orderList. With one header, position 1 becomes
                // index 0.
                position -= mListView.getHeaderViewsCount();

                // Rejects header taps, which go negative, and footer or load-more rows, which fall
                // past the end of the data.
                if (position < 0 || position >= mPrizeRecordModel.orderList.size()) {
                    return;
                }

                ProductDetailsActivity.showProductDetails(PrizeRecordActivity.this,
                        mPrizeRecordModel.orderList.get(position).productID);
            }
        });
    }

    private void setLayout() {
        // An empty or null result shows the no-prize view and hides the list, and skips the
        // adapter setup.
        if (mPrizeRecordModel.orderList == null || mPrizeRecordModel.orderList.size() == 0) {
            findViewById(R.id.no_prize).setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
            return;
        }
        mListView.setVisibility(View.VISIBLE);
        // setAdapter
        if (mAdapter == null) {
            mAdapter = new PrizeRecordAdapter(this, mPrizeRecordModel.orderList);
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.setData(mPrizeRecordModel.orderList);
            mAdapter.notifyDataSetChanged();
        }
        mListView.setCanLoadMore(canLoadMore(mPrizeRecordModel.orderList));
    }

    private boolean canLoadMore(List<PrizeRecordListModel> productList) {
        // A page that comes back full may be followed by more rows. For example, 20 rows allow
        // load-more, while 19 rows or a null list end it.
        return productList != null && productList.size() >= PAGE_SIZE;
    }

    private void loadInfo(int skipRows) {
        // Offset 0 means a first or retry load, which shows the shared loading dialog, creating it
        // on first use.
        if (skipRows == 0) {
            if (mLoadingDialog == null) {
                mLoadingDialog = CustomDialogUtil.showCustomDialog(this);
            } else {
                VdsAgent.showDialog(mLoadingDialog);
            }
        } else if (mLoadingDialog == null) {
            // For load-more, a dialog is created only if none exists yet and is dismissed at once.
            // The task then gets a non-null dialog without one staying on screen.
            mLoadingDialog = CustomDialogUtil.showCustomDialog(this);
            mLoadingDialog.dismiss();
        }

        new PrizeRecordLoadTask(this, mLoadingDialog).execute(skipRows);
    }

    private void refresh() {
        // Pull-to-refresh reloads from offset 0 but passes a new Dialog instead of the shared
        // mLoadingDialog.
        new PrizeRecordLoadTask(this, new Dialog(this)).execute(0);
    }

    private class PrizeRecordLoadTask extends BaseRequestTask {
        /**
         * Set in requestData and later read by onSuccess2 and onFailure to tell an append apart
         * from a full reload.
         */
        private boolean loadingMore;

        protected PrizeRecordLoadTask(Context context, Dialog dialog) {
            super(context, dialog);
        }

        @Override
        protected String requestData(Object[] params) {
            Integer skipRows = (Integer) params[0];
            loadingMore = skipRows != 0;

            return WebServiceHelper.getPrizeOrderList(skipRows);
        }

        @Override
        protected void onPrepare() {
            super.onPrepare();
            // Ends both the load-more and the refresh indicators of the list, whichever one
            // started this request.
            mListView.stopLoadMore();
            mListView.stopRefresh();
        }

        @Override
        protected void onSuccess2(Object data) {
            if (loadingMore) {
                PrizeRecordModel tempData = (PrizeRecordModel) data;
                mPrizeRecordModel.orderList.addAll(tempData.orderList);

                mAdapter.notifyDataSetChanged();
                // Only the page just received decides whether load-more stays enabled. For
                // example, a 7-row page turns it off.
                mListView.setCanLoadMore(canLoadMore(tempData.orderList));
            } else {
                mBadNetwork.setVisibility(View.GONE);

                mPrizeRecordModel = (PrizeRecordModel) data;
                setLayout();
            }
        }

        @Override
        protected void onFailure(int code) {
            // A failed load-more leaves the rows already shown in place; only a failed first load
            // or refresh shows the bad-network view.
            if (!loadingMore) {
                mBadNetwork.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected Type getDataType() {
            return PrizeRecordModel.class;
        }
    }
}
