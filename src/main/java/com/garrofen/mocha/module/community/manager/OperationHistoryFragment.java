/*
 * Shows the signed-in user's own moderation history as a paged list that supports pull-to-refresh
 * and load-more. Each fetch asks ApiManager for records from offset mBeginIndex, and the fragment
 * itself is the callback. Refresh resets the offset to 0 and replaces the list, while load-more
 * uses the current row count as the offset and appends. mLoading keeps a second fetch from
 * starting while one is pending. Tapping a record opens its target through ManagerUtil.jumpTo
 * using the record's dataType and dataInfo.
 */
package com.garrofen.mocha.module.community.manager;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.app.BaseInitFragment;
import com.garrofen.mocha.model.manager.ManagerUtil;
import com.garrofen.mocha.model.manager.OperationHistoryListModel;
import com.garrofen.mocha.model.manager.OperationHistoryModel;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

public class OperationHistoryFragment extends BaseInitFragment {
    @BindView(com.alibaba.mobileim.R.id.title_bar)
    TitleBar mTitleBar;

    @BindView(R.id.manager_record_list)
    CZRefreshRecyclerView mRecordList;

    private OperationHistoryAdapter mAdapter;
    /**
     * Offset of the pending or last fetch; 0 marks a first page, which onTaskSuccess uses to
     * choose replace over append.
     */
    private int mBeginIndex;
    /**
     * True while a fetch is pending; no other fetch starts until it finishes.
     */
    private boolean mLoading;
    @Override
    protected int getContentViewLayoutId() {
        return R.layout.manager_history_fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The first load uses the field's default offset of 0, so its result replaces the empty
        // adapter list.
        loadData();
    }

    @Override
    protected void loadData() {
        mLoading = true;
        // The flag is raised before the call and is cleared only in onTaskFinish; the three zeros
        // and the user ID string are passed to the API unchanged.
        ApiManager.getInstance(mContext).getOperationHistory(mBeginIndex,0,0,0,String.valueOf(mAuthManager.getUid()),this);
    }

    @Override
    public void initView(View view) {
        // initListener dereferences mAdapter, so it relies on initView having run first.
        mAdapter = new OperationHistoryAdapter(new ArrayList<OperationHistoryModel>());
        mRecordList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecordList.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        mTitleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
            @Override
            public void onLeftBtnClick() {
                getFragmentManager().popBackStack();
            }

            @Override
            public void onRightBtnClick(View rightBtn) {

            }
        });
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Rows are read from the adapter's current list, so the position must match what
                // is shown.
                OperationHistoryModel model = mAdapter.getList().get(position);
                if(model != null) {
                    ManagerUtil.jumpTo(view.getContext(),model.dataType,model.dataInfo);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        mRecordList.setOnLoadMoreListener(new CZRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // While a fetch is pending the spinner is stopped at once and the gesture is
                // dropped, so mBeginIndex is not changed under the pending fetch.
                if (mLoading) {
                    mRecordList.stopLoadMore();
                    return;
                }
                // For example, with 20 rows shown the next request starts at offset 20.
                mBeginIndex = mAdapter.getItemCount();
                loadData();
            }
        });

        mRecordList.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (mLoading) {
                    mRecordList.refreshComplete();
                    return;
                }
                // Resetting to 0 makes onTaskSuccess replace the list instead of appending to it.
                mBeginIndex = 0;
                loadData();
            }
        });
    }

    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
        // Clears the flag and stops both indicators whichever gesture started the fetch, so a new
        // refresh or load-more can begin.
        mLoading = false;
        mRecordList.refreshComplete();
        mRecordList.stopLoadMore();
    }

    @Override
    public void onTaskSuccess(Object data) {
        super.onTaskSuccess(data);
        // The cast assumes the getOperationHistory response is an OperationHistoryListModel; any
        // other type throws ClassCastException here.
        OperationHistoryListModel listModel = (OperationHistoryListModel) data;
        // mBeginIndex is read when the response arrives; only one fetch is pending at a time, so it
        // still holds the offset of that fetch.
        if(mBeginIndex == 0) {
            mAdapter.setList(listModel.historyList);
        } else {
            mAdapter.addList(listModel.historyList);
        }
    }
}
