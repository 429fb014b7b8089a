/*
 * Fragment that shows a paged list of users for a viewed user id and a list type, both read from
 * its arguments. Every request goes through loadData with mBeginIndex as the offset:
 * pull-to-refresh resets it to 0, and load-more sets it to the number of rows already held.
 * onTaskSuccess tells the two cases apart by that offset, building a fresh adapter for a first
 * page and appending otherwise. onTaskFinish stops both the refresh and load-more indicators.
 */
package com.garrofen.mocha.module.settings;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.app.FragmentInPager;
import com.garrofen.mocha.model.postphoto.AuthorUser;
import com.garrofen.mocha.module.profile.ProfileActicvity;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;
import com.garrofen.mocha.widget.refresh.RefreshCheckHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 关注列表
 */

public class FollowUserListFragment extends FragmentInPager {

    @BindView(R.id.profile_follow_recycler)
    CZRefreshRecyclerView mRecyclerView;

    //列表拉取开始的index
    private int mBeginIndex = 0;

    //被查看用户ID
    private int mViewID;

    //拉取数据类型
    private int mType;

    public static final String EXTRA_ID = "view_uid";
    public static final String EXTRA_TYPE = "follow_type";

    private FollowUserListAdapter mAdapter;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.profile_follow_fragment;
    }

    @Override
    protected void init(LayoutInflater inflater, View contentView, Bundle savedInstanceState) {
        super.init(inflater, contentView, savedInstanceState);

        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // Without arguments both values stay 0, and the request is still sent with them.
            mViewID = arguments.getInt(EXTRA_ID);
            mType = arguments.getInt(EXTRA_TYPE);
        }

        initRecycler();
        // This first load uses offset 0, so its result goes through updateRecycler, which creates
        // the adapter that load-more later reads.
        loadData();
    }

    @Override
    protected void loadData() {
        ApiManager.getInstance(getContext()).getFollowUserList(mType, mBeginIndex, mViewID, this);
    }

    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
        // Both indicators are stopped whichever kind of request finished, since nothing here
        // records which one started it.
        mRecyclerView.refreshComplete();
        mRecyclerView.stopLoadMore();
    }

    @Override
    public void onTaskSuccess(Object information) {
        super.onTaskSuccess(information);
        List<AuthorUser> userList = (List<AuthorUser>)information;
        // A nonzero offset means a load-more page, and an empty one adds nothing and leaves the
        // no-data view as it was.
        if(mBeginIndex != 0){
            if (ListUtils.isEmpty(userList)) {
                return;
            }
            mAdapter.addList(userList);
        } else {
            updateRecycler(userList);
            // Only a first page decides the empty state; a refresh that returns no users shows the
            // no-data view.
            showNoDataView(ListUtils.isEmpty(userList));
        }
    }

    private void initRecycler(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        //下拉刷新
        mRecyclerView.setPtrHandler(new RefreshCheckHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh starts again from offset 0, so its result replaces the adapter instead
                // of being appended.
                mBeginIndex = 0;
                loadData();
            }
        });

        //加载更多
        mRecyclerView.setOnLoadMoreListener(new CZRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With 20 rows loaded, the next request asks from index 20. This reads mAdapter,
                // which exists only after a first page has arrived.
                mBeginIndex = mAdapter.getList().size();
                loadData();
            }
        });
    }

    private void updateRecycler(List<AuthorUser> userList) {
        // Each first page replaces the whole adapter, so the click listener below is set again on
        // the new one.
        mAdapter = new FollowUserListAdapter(userList);
        mRecyclerView.setAdapter(mAdapter);

        //item点击
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The position indexes the adapter's current list, which includes rows appended by
                // load-more.
                AuthorUser authorUser = mAdapter.getList().get(postion);
                if(authorUser != null){
                    ProfileActicvity.viewUserProfile(mContext, authorUser.uid);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }
}
