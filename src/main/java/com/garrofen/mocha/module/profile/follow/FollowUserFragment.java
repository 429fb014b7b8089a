/*
 * Shows a paged list of the users that the uid from mAuthManager follows, with pull-to-refresh and
 * load-more, and opens a user's profile when its row is tapped. init sets up the list and sends
 * the first request, and ApiManager reports back through onTaskSuccess and onTaskFinish.
 * mBeginIndex decides how a response is used: at zero the adapter is rebuilt and the no-data view
 * switched, otherwise the page is appended. Load-more sets the offset to the number of rows held,
 * and does nothing until an adapter exists.
 */
package com.garrofen.mocha.module.profile.follow;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.app.LazyFragment;
import com.garrofen.mocha.model.postphoto.AuthorUser;
import com.garrofen.mocha.module.profile.ProfileActicvity;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;
import com.garrofen.mocha.widget.refresh.RefreshCheckHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 关注的用户列表
 */

public class FollowUserFragment extends LazyFragment {
    @BindView(R.id.profile_follow_recycler)
    CZRefreshRecyclerView mRecyclerView;
    @BindView(R.id.back_top)
    RecyclerViewBackTop mBacktop;

    private FollowUserAdapter mAdapter;
    /**
     * Read both when the request is sent and when its response is handled.
     */
    private int mBeginIndex = 0;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.profile_follow_fragment;
    }

    @Override
    protected void init(LayoutInflater inflater, View contentView, Bundle savedInstanceState) {
        super.init(inflater, contentView, savedInstanceState);
        initRecycler();
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();

        // Requests the follow list for the uid from mAuthManager, starting at the current offset,
        // and this fragment receives the result.
        ApiManager.getInstance(mContext).getUserFollowList(mAuthManager.getUid(), mBeginIndex, this);
    }

    @Override
    public void onTaskFinish() {
        // Ends both the refresh and the load-more indicators after any request.
        super.onTaskFinish();
        mRecyclerView.refreshComplete();
        mRecyclerView.stopLoadMore();
    }

    @Override
    public void onTaskSuccess(Object result) {
        super.onTaskSuccess(result);

        // Unchecked cast: the result is taken to be a list of AuthorUser.
        List<AuthorUser> userList = (List<AuthorUser>)result;
        // Appends only non-empty pages. At offset 0 the adapter is rebuilt, and an empty list
        // shows the no-data view.
        if (mBeginIndex != 0) {
            if (!ListUtils.isEmpty(userList)) {
                mAdapter.addList(userList);
            }
        } else {
            updateRecycler(userList);
            showNoDataView(ListUtils.isEmpty(userList));
        }
    }

    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setPtrHandler(new RefreshCheckHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mBeginIndex = 0;
                loadData();
            }
        });
        mRecyclerView.setOnLoadMoreListener(new CZRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Offset equals the rows already shown; nothing to append to until the adapter exists.
                if (mAdapter == null) {
                    // No request is sent here, so onTaskFinish will not run; the footer has to be
                    // stopped directly.
                    mRecyclerView.stopLoadMore();
                    return;
                }
                // With 15 rows held, the next request starts at offset 15.
                mBeginIndex = mAdapter.getList().size();
                loadData();
            }
        });
        // Lets the back-to-top button follow the inner RecyclerView.
        mBacktop.setView(mRecyclerView.getRecyclerView());
    }

    private void updateRecycler(List<AuthorUser> data) {
        // A new adapter for each first page, with the click listener attached to it again.
        mAdapter = new FollowUserAdapter(data);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 跳转到用户详情主页
                AuthorUser user = mAdapter.getList().get(position);
                if (user != null) {
                    ProfileActicvity.viewUserProfile(mContext, user.uid);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }
}
