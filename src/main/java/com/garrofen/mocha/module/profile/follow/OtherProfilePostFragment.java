/*
 * Shows another user's posts as a paged feed with load-more. init reads the uid from the argument
 * "uid", or from saved state, and only with a nonzero uid does it set up the list, install an
 * empty adapter and load the first page. onTaskSuccess converts the raw entries to FeedModel and
 * advances mBeginIndex by the number of entries received, so load-more only has to call loadData
 * again.
 */
package com.garrofen.mocha.module.profile.follow;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.app.LazyFragment;
import com.garrofen.mocha.model.community.FeedModel;
import com.garrofen.mocha.module.community.adapter.FeedRecyclerAdapter;
import com.garrofen.mocha.module.community.FeedItemClickListener;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.divider.LinearItemDecoration;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 他人主页的帖子列表
 */
public class OtherProfilePostFragment extends LazyFragment  {
    public final static String EXTRA_UID = "view_uid";
    public final static String EXTRA_PAGE_TYPE = "page_type";
    @BindView(R.id.profile_recycler)
    CZRecyclerView mRecyclerView;

    /**
     * mViewUid 0 means no user to show. mPageType is sent with every request, and nothing in this
     * class changes it from 1.
     */
    private int mViewUid, mBeginIndex = 0, mPageType = 1;
    private FeedRecyclerAdapter mAdapter;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The uid is saved under "view_id", and init reads it back there in preference to the
        // argument.
        outState.putInt("view_id", mViewUid);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.other_profile_tab;
    }

    @Override
    protected void init(LayoutInflater inflater, View contentView, Bundle savedInstanceState) {
        super.init(inflater, contentView, savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            mViewUid = args.getInt("uid");
        }
        if (savedInstanceState != null) {
            mViewUid = savedInstanceState.getInt("view_id");
        }

        // With no uid the list is never set up and no request is made, so mAdapter stays null.
        if (mViewUid == 0) {
            return;
        }

        initRecycler();
        // Installs an empty adapter so the list already has one before the first response arrives.
        updateRecycler(new ArrayList<FeedModel>());
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        ApiManager.getInstance(getContext()).getUserPostList(mViewUid, mBeginIndex, mPageType, this);
    }

    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
        // Only load-more needs stopping, because this list has no pull-to-refresh.
        mRecyclerView.stopLoadMore();
    }

    @Override
    public void onTaskSuccess(Object result) {
        super.onTaskSuccess(result);
        // Raw list: FeedModel.getProcessModel turns its entries into FeedModel rows.
        List list = (List) result;

        if (mBeginIndex != 0) {
            if (!ListUtils.isEmpty(list)) {
                mAdapter.addList(FeedModel.getProcessModel(list));
            }
        } else {
            // At offset 0 the adapter is rebuilt, and an empty processed list shows the no-data
            // view.
            List<FeedModel> modelList = FeedModel.getProcessModel(list);
            updateRecycler(modelList);
            showNoDataView(ListUtils.isEmpty(modelList));
        }
        // The offset grows by the number of raw entries, not processed models: pages of 10 and
        // then 10 move it 0 → 10 → 20. An empty first page leaves it at 0, so the next response
        // replaces the list again.
        mBeginIndex += ListUtils.sizeOf(list);
    }

    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false);
        // Adds transparent dividers of selected_divider_common size between items.
        mRecyclerView.addItemDecoration(new LinearItemDecoration(mContext, R.color.transparent, R.dimen.selected_divider_common));
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setOnLoadMoreListener(new CZRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The offset was already advanced in onTaskSuccess, so the next page is requested
                // from there.
                loadData();
            }
        });
    }


    private void updateRecycler(List<FeedModel> data) {
        mAdapter = new FeedRecyclerAdapter(data);
        mRecyclerView.setAdapter(mAdapter);
        // FeedItemClickListener is given the adapter whose rows it handles.
        mAdapter.setOnItemClickListener(new FeedItemClickListener(mAdapter));
    }

}
