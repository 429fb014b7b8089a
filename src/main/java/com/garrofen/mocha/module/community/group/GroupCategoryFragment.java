/*
 * Shows one category's groups as a vertical pull-to-refresh list. newInstance stores the groups in
 * the fragment arguments, and initData reads them back. initView hands that same list to
 * GroupCategoryAdapter, so it relies on initData having set mGroupList first. Pull-to-refresh
 * requests all categories again and swaps in the groups of the category whose name equals this
 * page's title. Load-more has no paging and just closes its indicator after a short delay. Tapping
 * a row opens GroupDetailActivity for that group's id.
 */
package com.garrofen.mocha.module.community.group;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.app.FragmentInPager;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.group.BaseGroupModel;
import com.garrofen.mocha.model.group.GroupListModel;
import com.garrofen.mocha.module.community.adapter.GroupCategoryAdapter;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;
import com.garrofen.mocha.widget.refresh.RefreshCheckHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.Serializable;
import java.util.List;

/**
 * 活动分类换单页
 */
public class GroupCategoryFragment extends FragmentInPager {

    private static final String EXTRA_CROUP_LIST = "group_list";

    @BindView(R.id.recycler_view)
    CZRefreshRecyclerView mRecyclerView;

    private GroupCategoryAdapter mAdapter;
    private List<BaseGroupModel> mGroupList;

    public static GroupCategoryFragment newInstance(List<BaseGroupModel> groupList) {

        Bundle args = new Bundle();
        GroupCategoryFragment fragment = new GroupCategoryFragment();
        // The cast needs the passed list to be a Serializable implementation, otherwise it throws
        // ClassCastException.
        args.putSerializable(EXTRA_CROUP_LIST, (Serializable) groupList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.community_fragment_group_category;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        mGroupList = (List<BaseGroupModel>)getArguments().getSerializable(EXTRA_CROUP_LIST);

        // A null or empty list shows the no-data view in place of the list.
        if(ListUtils.isEmpty(mGroupList)) {
            showNoDataView(true);
        } else {
            hideLoadingLayout();
        }
    }

    @Override
    public void initView(View v) {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new GroupCategoryAdapter(mGroupList, true);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {

        mRecyclerView.setPtrHandler(new RefreshCheckHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                refreshGroup();

            }
        });

        mRecyclerView.setOnLoadMoreListener(new CZRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // 没有分页，延迟后直接结束加载更多
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.stopLoadMore();
                    }
                }, 200);
            }
        });

        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int adapterPosition) {

                // adapterPosition indexes mGroupList directly, so the adapter rows must stay one
                // to one with this list; the refresh below updates both together.
                GroupDetailActivity.startActivity(view.getContext(), mGroupList.get(adapterPosition).id);
            }

            @Override
            public void onItemLongClick(View view, int adapterPosition) {

            }
        });
    }

    private void refreshGroup() {

        ApiManager.getInstance(mContext).groupListSort(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object data) {

                // Null data leaves the current list and adapter untouched.
                if(data != null) {
                    List<GroupListModel> list = (List<GroupListModel>)data;
                    // The fragment keeps no tag id, so its category is found by its title, which
                    // the activity set to groupTagName.
                    String title = getTitle();
                    if(!TextUtils.isEmpty(title)) {
                        for(GroupListModel model : list) {
                            if(title.equals(model.groupTagName)) {
                                mGroupList = model.groupList;
                                // If no name matches, the previous list stays on screen unchanged.
                                mAdapter.setList(mGroupList);
                            }
                        }
                    }
                }
            }

            @Override
            public void onTaskFailed(GsonModel result) {

            }

            @Override
            public void onTaskFinish() {
                // Closes the pull-to-refresh header opened by onRefreshBegin.
                mRecyclerView.refreshComplete();
            }
        });
    }

}
