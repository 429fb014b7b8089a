/*
 * Lists trial reports for one free-try item, with pull-to-refresh, paged loading and a title-bar
 * dialog for switching items. loadData(boolean) works out the start offset and asks ApiManager for
 * a page, passing this activity as the callback. onTaskSuccess then either appends the page or, on
 * a fresh load, keeps the response model, sets the title and rebuilds the adapter. mTryID,
 * mLoadMore and mAdapter tie these steps together: the dialog changes mTryID and starts a fresh
 * load, and the title tap needs mInfoModel from a finished fresh load.
 */
package com.garrofen.mocha.module.freetry;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseNetActivity;
import com.garrofen.mocha.manager.EventLogger;
import com.garrofen.mocha.model.freetry.FreeTryClassicsModel;
import com.garrofen.mocha.model.freetry.FreeTryFloorModel;
import com.garrofen.mocha.model.freetry.FreeTryReportModel;
import com.garrofen.mocha.module.freetry.details.TryEndDetailAdapter;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.view.BackTop;
import com.garrofen.mocha.forum.view.RefreshListView;
import com.garrofen.mocha.widget.RefreshListViewListener;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.dialog.WrapDialogFragment;

import java.util.List;

public class ReportListActivity extends BaseNetActivity {

    public static void showReportListActivity(Context context) {
        Intent intent = new Intent(context, ReportListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @BindView(R.id.back_to_top)
    BackTop mBackTop;
    @BindView(R.id.report_listview)
    RefreshListView mListView;
    @BindView(R.id.empty_view)
    View mEmptyView;
    /**
     * Bound from the other imported R class, unlike the other views here.
     */
    @BindView(com.alibaba.mobileim.R.id.title_bar)
    TitleBar mTitleBar;

    /**
     * Offset of the first report requested: 0 on a fresh load, otherwise the adapter's current row
     * count.
     */
    private int mBeginIndex;
    /**
     * Records which kind of request is in flight, so onTaskSuccess knows whether to append rows or
     * rebuild the list.
     */
    private boolean mLoadMore;
    private TryEndDetailAdapter mAdapter;
    /**
     * Response of the latest fresh load. Its freetryIDList feeds both the title and the switch
     * dialog.
     */
    private FreeTryReportModel mInfoModel;
    /**
     * Item whose reports are shown. It starts at the int default 0 because nothing here sets it
     * before init's first load, and the dialog is the only place that changes it.
     */
    private int mTryID;

    @Override
    protected int getContentViewId() {
        return R.layout.freetry_activity_report_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initTitle();
        initListView();

        showFullLoadingLayout();
        loadData(false);

        mDataID="0";
    }

    private void initTitle() {
        mTitleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }

            @Override
            public void onRightBtnClick(View rightButton) {

            }
        });

        mTitleBar.setTitleOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Title taps do nothing until a fresh load has succeeded and stored mInfoModel.
                if (mInfoModel != null) {
                    setTrySelected(mTryID, mInfoModel.freetryIDList);
                }
            }
        });
    }

    /**
     * Marks only the entry whose id matches as selected, so the dialog's check mark points at the
     * current item. Every other entry is cleared before the dialog opens.
     */
    private void setTrySelected(int id, List<FreeTryClassicsModel> list) {
        for (FreeTryClassicsModel model : list) {
            if (model.id == id) {
                model.setSelected(true);
            } else {
                model.setSelected(false);
            }
        }

        showTryDialog(mContext, mInfoModel.freetryIDList);
    }

    private void showEmptyView(List<FreeTryFloorModel> list) {
        // A null or empty report list shows the empty view.
        if (list != null && list.size() != 0) {
            mEmptyView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    private void initListView() {
        mBackTop.setListView(mListView);
        // Refresh reloads from offset 0, while load-more continues from the number of rows already
        // in the adapter.
        mListView.setListViewListener(new RefreshListViewListener() {
            @Override
            public void onBeforeChangeHeight() {

            }

            @Override
            public void onRefresh() {
                loadData(false);
            }

            @Override
            public void onLoadMore() {
                loadData(true);
            }
        });


        LayoutInflater inflater = LayoutInflater.from(mContext);
        View footerView = inflater.inflate(R.layout.listview_footer_20dp, null);
        mListView.addFooterView(footerView);
        View loadMoreView = inflater.inflate(R.layout.listview_load_more, null);
        mListView.setLoadMoreView(loadMoreView);

    }

    private void setupListView(List<FreeTryFloorModel> list) {
        showEmptyView(list);
        // A fresh adapter on every fresh load replaces the old rows instead of appending to them.
        mAdapter = new TryEndDetailAdapter(mContext, list);
        mListView.setAdapter(mAdapter);
    }

    /**
     * Left empty; all loading goes through loadData(boolean).
     */
    @Override
    protected void loadData() {

    }

    private void loadData(boolean loadMore) {
        this.mLoadMore = loadMore;
        if (mLoadMore && mAdapter != null) {
            // With 20 reports already shown, the next page is requested from offset 20.
            mBeginIndex = mAdapter.getCount();
        } else {
            mBeginIndex = 0;
            // Logged only on fresh loads, tagged with the current item id.
            EventLogger.logActivityWithData(this,String.valueOf(mTryID));
        }

        // The result comes back through onTaskSuccess and onTaskFinish, because this activity is
        // the callback.
        ApiManager.getInstance(mContext).getFreeTryReportListData(mTryID, mBeginIndex, this);

    }

    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
    }

    @Override
    public void onTaskSuccess(Object result) {
        super.onTaskSuccess(result);
        FreeTryReportModel model = (FreeTryReportModel) result;
        if (mLoadMore) {
            // Null or empty pages are ignored on the append path, so existing rows stay as they
            // are.
            if (model != null && model.selectReport != null && model.selectReport.size() != 0) {
                mAdapter.addAll(model.selectReport);
            }
        } else {
            // A fresh load replaces mInfoModel, so later title taps and dialogs use this
            // response's item list.
            mInfoModel = model;
            setTitle(model.freetryIDList);
            setupListView(model.selectReport);
        }

        // Both the refresh and load-more indicators are stopped, whichever kind of request
        // finished.
        if (mListView != null) {
            mListView.stopRefresh();
            mListView.stopLoadMore();
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Uses the title of the entry matching mTryID. If nothing matches, the title is left
     * unchanged; + "" turns a null title into the text "null".
     */
    private void setTitle(List<FreeTryClassicsModel> list) {
        if (list != null && list.size() != 0) {
            for (FreeTryClassicsModel model : list) {
                if (model.id == mTryID) {
                    mTitleBar.setTitle(model.title + "");
                }
            }
        }
    }

    /**
     * Builds the item-switch dialog around the given list. Tapping an entry changes mTryID and
     * reloads from the start.
     */
    private void showTryDialog(Context context, final List<FreeTryClassicsModel> list) {
        DialogFragment dialog = WrapDialogFragment.newDialogFragment().setDialog(new Dialog(this) {

            @Override
            protected void onCreate(Bundle savedInstanceState) {

                Window window = getWindow();
                // requestWindowFeature must be called before setContentView, which is why it runs
                // here, ahead of the content being set below.
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                View view = getLayoutInflater().inflate(R.layout.freetry_view_report_dialog, null);
                final ListView listView = (ListView) view.findViewById(R.id.dialog_listview);
                MyDialogAdapter adapter = new MyDialogAdapter(context, list);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    @Instrumented
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                       VdsAgent.onItemClick(this,parent,view,position,id);
                        int index = position - listView.getHeaderViewsCount();

                        // Taps whose header-adjusted index falls outside the list are ignored.
                        if (index >= list.size() || index < 0) {
                            return;
                        }

                        mTryID = list.get(position).id;
                        // Switching items shows the loading layout, starts a fresh load from
                        // offset 0, then closes the dialog.
                        showLoadingLayout();
                        loadData(false);
                        dismiss();
                    }
                });


                setContentView(view);
            }
        });


        FragmentManager fm = getSupportFragmentManager();
        // The activity's class name serves as the fragment tag.
        String tag = getClass().getName();
        VdsAgent.showDialogFragment(dialog,fm,tag);
    }


    /**
     * Adapter for the dialog rows. Each row shows an entry's title, a check mark when it is
     * selected, and a divider.
     */
    private class MyDialogAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private List<FreeTryClassicsModel> mList;


        public MyDialogAdapter(Context context, List<FreeTryClassicsModel> list) {
            mInflater = LayoutInflater.from(context);
            this.mList = list;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; the click handler works from the position instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates and caches child views only for a new row; recycled rows reuse the holder
            // stored in their tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.freetry_view_dialog_report_item, parent, false);
                holder.titleView = (TextView) convertView.findViewById(R.id.dialog_tv_title);
                holder.selectedMark = convertView.findViewById(R.id.selected_mark);
                holder.divider = convertView.findViewById(R.id.divider);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            FreeTryClassicsModel model = mList.get(position);
            if (model != null) {
                holder.titleView.setText(model.title + "");
                // INVISIBLE keeps the space of hidden marks and dividers, so rows stay aligned.
                // With 3 entries, positions 0 and 1 show a divider and position 2 does not.
                holder.selectedMark.setVisibility(model.isSelected ? View.VISIBLE : View.INVISIBLE);
                holder.divider.setVisibility(position == mList.size() - 1 ? View.INVISIBLE : View.VISIBLE);
            }

            return convertView;
        }

        class ViewHolder {
            TextView titleView;
            View selectedMark;
            View divider;
        }
    }
}
