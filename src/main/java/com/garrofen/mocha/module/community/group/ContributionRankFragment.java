/*
 * Shows one group's contribution ranking, either monthly or total depending on the rank type
 * argument, with pull-to-refresh and load-more paging. loadData sends the group ID, the offset
 * mBeginIndex and the rank type. onTaskSuccess fills in the current user's own rank through
 * WatcherSupport, then creates, replaces or extends the list adapter. mIsFirstLoad separates the
 * initial load, which can show the empty view and the base failure handling, from later refresh
 * and paging loads, which show neither.
 */
package com.garrofen.mocha.module.community.group;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.app.FragmentInPager;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.community.ContributionRankModel;
import com.garrofen.mocha.module.community.adapter.ContributionRankAdapter;
import com.garrofen.mocha.module.live.WatcherSupport;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.ItemDecoration2;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;
import com.garrofen.mocha.widget.refresh.RefreshCheckHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ContributionRankFragment extends FragmentInPager {

    private ContributionRankAdapter mAdapter;
    @BindView(R.id.praise_recycler_view)
    CZRefreshRecyclerView mRecyclerView;
    @BindView(R.id.watcher_item)
    View mWatcherItem;
    /**
     * Stays true until the first refresh or load-more; it decides whether the empty view and
     * failures are shown.
     */
    private boolean mIsFirstLoad = true;
    /**
     * Rank type values given to newInstance and passed on unchanged with each request.
     */
    public static final int EXTRA_RANK_MONTH = 1;
    public static final int EXTRA_RANK_TOTAL = 2;
    private int mRankType;
    private int mBeginIndex;
    private WatcherSupport mWatcherSupport;
    private static final String RANK_TYPE = "rank_type";
    private int mGroupId;

    public static ContributionRankFragment newInstance(int type, int groupId) {
        Bundle bundle = new Bundle();
        bundle.putInt(RANK_TYPE, type);
        // The group ID key is written as a literal here and in initData, so the two must stay
        // identical.
        bundle.putInt("group_id", groupId);
        ContributionRankFragment f = new ContributionRankFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.praise_fragment_content;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mGroupId = getArguments().getInt("group_id");
        mRankType = getArguments().getInt(RANK_TYPE);
        loadData();
    }

    @Override
    public void initView(View view) {
        // This view shows the current user's own rank and is filled in on each successful load.
        mWatcherSupport = new WatcherSupport(mWatcherItem, getChildFragmentManager(), true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new ItemDecoration2(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.normal_recycler_divider, 60));
    }

    @Override
    public void initListener() {
        mRecyclerView.setPtrHandler(new RefreshCheckHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh restarts at offset 0; clearing mIsFirstLoad sends the result to
                // setList instead of a new adapter, and keeps an empty refresh from showing the
                // no-data view.
                mBeginIndex = 0;
                mIsFirstLoad = false;
                loadData();
            }
        });

        mRecyclerView.setOnLoadMoreListener(new CZRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Offset is item count minus one, so the adapter is assumed to hold one extra
                // non-user row; mAdapter must already exist, which only a successful load that
                // creates the adapter ensures.
                mBeginIndex = mAdapter.getAdapterItemCount() - 1;
                mIsFirstLoad = false;
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        ApiManager.getInstance(mContext).getRankList(mGroupId, mBeginIndex, mRankType, this);
    }

    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
        mRecyclerView.refreshComplete();
        mRecyclerView.stopLoadMore();
    }

    @Override
    public void onTaskSuccess(Object data) {
        super.onTaskSuccess(data);
        ContributionRankModel contributionRankModel = (ContributionRankModel) data;
        // An empty list shows the no-data view only on the initial load; an empty later page falls
        // through and adds no rows.
        if (ListUtils.isEmpty(contributionRankModel.userList) && mIsFirstLoad) {
            showNoDataView(true);
        } else {
            mWatcherSupport.showUserRank(mContext, contributionRankModel.userInfo, contributionRankModel.rankNo);

            // Branch order: the first load, or any load with no adapter yet, builds a new adapter;
            // a refresh at offset 0 replaces the list; any other offset appends. For example, a
            // load-more at offset 19 passes its rows to addList.
            if (mIsFirstLoad || mAdapter == null) {
                mAdapter = new ContributionRankAdapter(contributionRankModel.userList, mAuthManager.isLoggedIn());
                mRecyclerView.setAdapter(mAdapter);
            } else if (mBeginIndex == 0 && !mIsFirstLoad) {
                if (mAdapter != null) mAdapter.setList(contributionRankModel.userList);
            } else {
                if (mAdapter != null) mAdapter.addList(contributionRankModel.userList);
            }
        }
    }

    @Override
    public void onTaskFailed(GsonModel gsonModel) {
        // Failures after the initial load are ignored, which leaves the current list on screen.
        if (mIsFirstLoad) super.onTaskFailed(gsonModel);
    }
}
