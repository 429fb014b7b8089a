/*
 * Shows the free-trial list. onCreate wires up the title bar, the back-to-top button and the
 * pull-to-refresh list, then calls loadData(true) to fetch the first page. FreeTryTask fetches the
 * sections for the user's uid with 0 as its parameter. It stores a non-empty result in the shared
 * models list and pushes that list into the adapter. LoadMoreTask reuses the same fetch with the
 * current item count and appends what it gets. The separate listener classes read the
 * package-private fields directly, so those fields must be set in onCreate before any callback
 * fires.
 */
package com.garrofen.mocha.danpin.freetry;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseActivity;
import com.garrofen.mocha.forum.view.RefreshListView;
import com.garrofen.mocha.model.danpin.FreeTryModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.view.BackTop;
import com.garrofen.mocha.view.TitleBar;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 试用列表页面
 */
public class FreeTryActivity extends BaseActivity {

    /**
     * Holds the application context, not the activity; the adapter, the tasks and the listeners
     * all share it.
     */
    Context context;

    RefreshListView listView;

    private TitleBar titleBar;

    BackTop backToTop;

    private TextView emptyView;

    FreeTryAdapter adapter;

    /**
     * Shared list behind the adapter; it stays null until a fetch returns at least one item, and
     * LoadMoreTask appends to it.
     */
    List<FreeTryModel> models;

    /**
     * handle read data
     */
    final void loadData(boolean alertDialog) {
        // The dialog is created once and reused by every later refresh.
        if (progressDialog == null) {
            progressDialog = DialogUtils.createLoadingDialog(this);
        }

        // The first load shows the dialog; a pull-to-refresh passes false so only the list's own
        // refresh indicator is visible. The same dialog is still handed to the task in both cases.
        if (alertDialog) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }

        FreeTryTask task = new FreeTryTask(context, progressDialog);
        // A full load always requests with 0, while loadMore passes an offset.
        task.execute(0);
    }

    /**
     * Loads the next page, starting at the given offset.
     */
    final void loadMore(int offset) {
        // No dialog is used here; completion is reported through stopLoadMore on the list.
        new LoadMoreTask(context).execute(offset);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_try);

        backToTop = (BackTop) findViewById(R.id.back_to);
        backToTop.setListener(new BackTopListener(this));

        // Must be set before the adapter and the tasks are built, because both take this context.
        context = this.getApplicationContext();
        prefs = AppPrefs.getInstance(context);

        emptyView = (TextView) this.findViewById(R.id.data_non);

        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setOnBtnClickListener(new TitleBarListener(this));

        LayoutInflater mInflater = LayoutInflater.from(this);

        listView = (RefreshListView) findViewById(R.id.list_view);
        listView.addFooterView(mInflater.inflate(R.layout.listview_footer_10dp, null));
        listView.setLoadMoreView(mInflater.inflate(R.layout.listview_load_more, null));
        listView.setListViewListener(new RefreshListener(this));
        // models is still null here, so the adapter reports zero rows until the first fetch
        // succeeds.
        adapter = new FreeTryAdapter(context, models);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new ItemClickListener(this));

        listView.setOnScrollListener(new ScrollListener(this));

        loadData(true);
    }

    /**
     * data loading
     */
    class FreeTryTask extends JsonRequestTask {

        protected FreeTryTask(Context context, Dialog progressDialog) {
            super(context, progressDialog);
        }

        @Override
        protected String fetchRawResponse(Object[] params) {
            // params[0] is 0 when called from loadData, or the current item count when called from
            // loadMore.
            int replySort = (Integer) params[0];
            return MochaApi.getFreeTrySections(prefs.getUid(), replySort);
        }

        @Override
        protected final Type getResultType() {
            // The TypeToken subclass carries List<FreeTryModel>, so the response is parsed into
            // that generic list.
            return new FreeTryListType(this).getType();
        }

        @Override
        protected void onSuccess2(Object resultObj) {
            @SuppressWarnings("unchecked")
            List<FreeTryModel> models = (List<FreeTryModel>) resultObj;
            // A null or empty response keeps the previously loaded list, so a refresh that returns
            // nothing does not clear the rows.
            if (models != null && models.size() != 0) {
                FreeTryActivity.this.models = models;
            }

            // if not , create instance of adapter
            if (adapter == null) {
                adapter = new FreeTryAdapter(context, FreeTryActivity.this.models);
            }

            // The empty view follows the stored list, not this response: if earlier data exists,
            // the empty view stays hidden.
            if (FreeTryActivity.this.models == null || FreeTryActivity.this.models.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }

            // update new data
            adapter.models = FreeTryActivity.this.models;
            // The adapter's list was just swapped for the stored one; notifying redraws the rows
            // from it.
            adapter.notifyDataSetChanged();

            // Decided from this response only: 9 or more items enables load-more, while 8 or
            // fewer, or none, turns it off.
            listView.setCanLoadMore(models == null || models.size() == 0 ? false
                    : models.size() < 9 ? false : true);

            if (listView != null) {
                // Ends the pull-to-refresh indicator once the data is in place.
                listView.stopRefresh();
            }
        }

        /**
         * On an error code the list, the empty view and the paging flag keep their current state;
         * only the loading indicator is stopped.
         */
        @Override
        protected final void onErrorCode(int errorCode) {
            if (listView != null) {
                if (this instanceof LoadMoreTask) {
                    listView.stopLoadMore();
                } else {
                    listView.stopRefresh();
                }
            }
        }

    }

    /**
     * load more data
     */
    private final class LoadMoreTask extends FreeTryTask {
        /**
         * Passes no dialog to the base task; needsDialog below also reports false.
         */
        protected LoadMoreTask(Context context) {
            super(context, null);
        }

        @Override
        protected final boolean needsDialog() {
            return false;
        }

        @Override
        protected final String fetchRawResponse(Object[] params) {
            // Sends the same request as a full load, with the offset from loadMore as params[0].
            return super.fetchRawResponse(params);
        }

        @Override
        protected final void onSuccess2(Object resultObj) {
            @SuppressWarnings("unchecked")
            List<FreeTryModel> models = (List<FreeTryModel>) resultObj;
            if (models != null && models.size() != 0) {
                // Appends to the list the adapter already holds, so the notify call below is
                // enough to show the new rows.
                FreeTryActivity.this.models
                        .addAll(models);
            }

            if (listView != null) {
                // Stops the load-more footer indicator before the rows are redrawn.
                listView.stopLoadMore();

                adapter.notifyDataSetChanged();
            }
        }
    }

}
