/*
 * Lists one moderation queue, chosen by a status value stored in the arguments, and pages through
 * it from an offset kept in mBeginIndex. Pull-to-refresh sets the offset to 0 and also asks the
 * host activity to reload its tab counts. Load-more sets the offset to the number of rows already
 * shown. onTaskSuccess reads the same offset to choose between replacing, appending or showing the
 * empty state. The clear button asks for confirmation, clears the queue on the server, then
 * reloads this list and the host's counts.
 */
package com.garrofen.mocha.module.community.manager;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.FragmentInPager;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.manager.ManagerConfirmListModel;
import com.garrofen.mocha.module.community.CommunityFeedDivider;
import com.garrofen.mocha.module.community.FeedItemClickListener;
import com.garrofen.mocha.module.community.adapter.FeedRecyclerAdapter;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.CircleTextView;
import com.garrofen.mocha.widget.dialog.DecideDialogFragment;
import com.garrofen.mocha.widget.dialog.DialogFactory;
import com.garrofen.mocha.widget.dialog.OnDialogClickListener;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;
import com.garrofen.mocha.widget.refresh.RefreshCheckHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

public class ManagerCheckFragment extends FragmentInPager {
    private static final String EXTRA_PAGE_STATUS = "page_status";

    @BindView(R.id.manager_confirm_list)
    CZRefreshRecyclerView mConfirmList;
    @BindView(R.id.clear_list)
    CircleTextView mClearList;
    private FeedRecyclerAdapter mFeedAdapter;
    /**
     * Offset for the next request. It must be set before loadData, because onTaskSuccess decides
     * replace or append from its value when the response arrives.
     */
    private int mBeginIndex;
    private int mStatus;

    /**
     * The status is kept in the arguments so it is available again in initData.
     */
    public static ManagerCheckFragment newInstance(int status){
        Bundle args = new Bundle();
        args.putInt(EXTRA_PAGE_STATUS, status);
        ManagerCheckFragment fragment = new ManagerCheckFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.manager_check_fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Falls back to 1 only when the argument is missing.
        mStatus = getArguments().getInt(EXTRA_PAGE_STATUS, 1);
        loadData();
    }

    @Override
    public void initView(View view) {
        mFeedAdapter = new FeedRecyclerAdapter(new ArrayList());
        mConfirmList.addItemDecoration(new CommunityFeedDivider(getContext()));
        mConfirmList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false));
        mConfirmList.setAdapter(mFeedAdapter);
    }

    @Override
    public void initListener() {
        // The cast requires the host to be ManagerCheckActivity.
        mConfirmList.setPtrHandler(new RefreshCheckHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
               ((ManagerCheckActivity) getActivity()).loadData();
                // An offset of 0 makes onTaskSuccess replace the list instead of appending.
                mBeginIndex = 0;
                loadData();
            }
        });

        mConfirmList.setOnLoadMoreListener(new CZRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The next page starts after the rows already shown. With 20 rows loaded, the
                // request asks from 20.
                mBeginIndex = mFeedAdapter.getAdapterItemCount();
                loadData();
            }
        });

        // The click listener is attached only if initView has already created the adapter.
        if (mFeedAdapter != null){
            mFeedAdapter.setOnItemClickListener(new FeedItemClickListener(mFeedAdapter));
        }
    }

    @Override
    protected void loadData() {
        ApiManager.getInstance(mContext).getConfirmList(mStatus, mBeginIndex, false, this);
    }

    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
        // Both indicators are stopped because either a refresh or a load-more may have started
        // this request.
        mConfirmList.refreshComplete();
        mConfirmList.stopLoadMore();
    }

    @Override
    public void onTaskSuccess(Object result) {
        super.onTaskSuccess(result);
        ManagerConfirmListModel managerConfirmListModel = (ManagerConfirmListModel) result;
        // The first page came back empty: show the empty state, then either clear the old rows or
        // hide the clear button.
        if (mBeginIndex == 0 && ListUtils.isEmpty(managerConfirmListModel.dataList)){
            showNoDataView(true);
            if (mFeedAdapter.getAdapterItemCount() != 0){
                mFeedAdapter.clearList();
            }else {
                mClearList.setVisibility(View.GONE);
            }
        }else if (mBeginIndex == 0){
            mFeedAdapter.setList(managerConfirmListModel.dataList);
            mClearList.setVisibility(View.VISIBLE);
        }else {
            // A later page is appended. The clear button keeps its current visibility.
            mFeedAdapter.addList(managerConfirmListModel.dataList);
        }
    }

    @Override
    public void onTaskFailed(GsonModel result) {
        // Only a failed first page reaches the base failure handling. A failed load-more only ends
        // its indicator in onTaskFinish.
        if (mBeginIndex == 0){
            super.onTaskFailed(result);
        }
    }

    @OnClick(R.id.clear_list)
    void onClearList(View view){
        // The confirm action clears the queue, then closes the dialog.
        DecideDialogFragment dialogFragment = new DialogFactory(view.getContext())
                .newDecideDialog("", getString(R.string.delete_unconfirmed_list), new OnDialogClickListener() {
                    @Override
                    public void onClick(DialogFragment fragment) {
                        clearList(mContext);
                        fragment.dismiss();
                    }
                });

        // The dialog is shown on the child fragment manager with tag "clear". It goes through
        // VdsAgent.showDialogFragment when it is a DialogFragment, and through its own show
        // otherwise.
        FragmentManager fragmentManager = getChildFragmentManager();
        if (!(dialogFragment instanceof DialogFragment)) {
            dialogFragment.show(fragmentManager, "clear");
        } else {
            VdsAgent.showDialogFragment((DialogFragment) dialogFragment, fragmentManager, "clear");
        }
    }

    private void clearList(Context context) {
        // Clears only this page's status.
        ApiManager.getInstance(context).clearConfirmList(mStatus, false, new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object model) {
                // Reloads from offset 0 so the list is replaced, and asks the host to recount if
                // it is still attached.
                mBeginIndex = 0;
                loadData();
                
                if (getActivity() != null)
                    ((ManagerCheckActivity)getActivity()).loadData();
                
                mClearList.setVisibility(View.GONE);
            }
            
            // A failed clear leaves the rows and the clear button as they were.
            @Override
            public void onTaskFailed(GsonModel result) {
                
            }

            @Override
            public void onTaskFinish() {

            }
        });
    }
}
