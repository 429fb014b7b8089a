/*
 * Lists the pending reply queue in the same layout and with the same paging as the status pages,
 * but with no status argument and with a comment adapter. Pull-to-refresh sets the offset to 0 and
 * asks the host activity to reload its counts. Load-more continues from the number of rows shown.
 * onTaskSuccess replaces, appends or shows the empty state according to that offset. The clear
 * button confirms through a dialog, clears on the server, then reloads this list and the host's
 * counts.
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
import com.garrofen.mocha.model.manager.CommentListModel;
import com.garrofen.mocha.module.community.CommunityFeedDivider;
import com.garrofen.mocha.module.profile.CommentItemClickListener;
import com.garrofen.mocha.module.profile.ProfileCommentAdapter;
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

public class ManagerCommentFragment extends FragmentInPager {

    @BindView(R.id.manager_confirm_list)
    CZRefreshRecyclerView mConfirmList;
    @BindView(R.id.clear_list)
    CircleTextView mClearList;
    private ProfileCommentAdapter mCommentAdapter;
    /**
     * Offset for the next request, read by onTaskSuccess to decide between replacing and
     * appending, so it is set before each loadData.
     */
    private int mBeginIndex;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.manager_check_fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        loadData();
    }

    @Override
    public void initView(View view) {
        mCommentAdapter = new ProfileCommentAdapter(new ArrayList<>());
        mConfirmList.addItemDecoration(new CommunityFeedDivider(getContext()));
        mConfirmList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false));
        mConfirmList.setAdapter(mCommentAdapter);
    }

    @Override
    public void initListener() {
        // The cast requires the host to be ManagerCheckActivity. A refresh resets the offset to 0
        // so the response replaces the rows.
        mConfirmList.setPtrHandler(new RefreshCheckHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ((ManagerCheckActivity) getActivity()).loadData();
                mBeginIndex = 0;
                loadData();
            }
        });

        mConfirmList.setOnLoadMoreListener(new CZRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With 15 rows shown, the next request starts at 15.
                mBeginIndex = mCommentAdapter.getAdapterItemCount();
                loadData();
            }
        });

        // The adapter is created in initView, so this line requires initView to have run first.
        mCommentAdapter.setOnItemClickListener(new CommentItemClickListener(mCommentAdapter));
    }

    @Override
    protected void loadData() {
        // This overload takes no status, so this page does not depend on any status value.
        ApiManager.getInstance(mContext).getConfirmList(mBeginIndex, this);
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
        CommentListModel commentListModel = (CommentListModel) result;
        // An empty first page shows the empty state, then clears the old rows or, if none were
        // shown, hides the clear button.
        if (mBeginIndex == 0 && ListUtils.isEmpty(commentListModel.dataList)){
            showNoDataView(true);
            if (mCommentAdapter.getAdapterItemCount() != 0){
                mCommentAdapter.clearList();
            }else {
                mClearList.setVisibility(View.GONE);
            }
        }else if (mBeginIndex == 0){
            mCommentAdapter.setList(commentListModel.dataList);
            mClearList.setVisibility(View.VISIBLE);
        }else {
            mCommentAdapter.addList(commentListModel.dataList);
        }
    }

    @OnClick(R.id.clear_list)
    void onClearList(View view){
        DecideDialogFragment dialogFragment = new DialogFactory(view.getContext())
                .newDecideDialog("", getString(R.string.delete_unconfirmed_list), new OnDialogClickListener() {
                    @Override
                    public void onClick(DialogFragment fragment) {
                        clearList(mContext);
                        fragment.dismiss();
                    }
                });

        // The dialog is shown on the child fragment manager with tag "clear", through VdsAgent
        // when it is a DialogFragment.
        FragmentManager fragmentManager = getChildFragmentManager();
        if (!(dialogFragment instanceof DialogFragment)) {
            dialogFragment.show(fragmentManager, "clear");
        } else {
            VdsAgent.showDialogFragment((DialogFragment) dialogFragment, fragmentManager, "clear");
        }
    }

    private void clearList(Context context) {
        // Passes the fixed values 251 and true, where the status pages pass their own status and
        // false.
        ApiManager.getInstance(context).clearConfirmList(251, true, new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object model) {
                // Reloads from offset 0, asks the host to recount when still attached, and hides
                // the clear button.
                mBeginIndex = 0;
                loadData();

                if (getActivity() != null)
                    ((ManagerCheckActivity)getActivity()).loadData();
                
                mClearList.setVisibility(View.GONE);
            }

            // A failed clear changes nothing on screen.
            @Override
            public void onTaskFailed(GsonModel result) {

            }

            @Override
            public void onTaskFinish() {

            }
        });
    }
}
