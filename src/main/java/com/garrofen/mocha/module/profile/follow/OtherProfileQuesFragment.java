/*
 * Shows a paged, vertical list of question activities for the user id passed in the fragment
 * arguments. init reads that id, with saved state taking precedence, and only when it is non-zero
 * sets up the list, installs an empty adapter and requests the first page. Each response reaches
 * onTaskSuccess: the first page is filtered and replaces the adapter, later pages are appended,
 * and the request offset advances by the raw page size. onTaskFinish stops the load-more indicator
 * after each request, and scrolling to the end triggers the next loadData.
 */
package com.garrofen.mocha.module.profile.follow;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.app.LazyFragment;
import com.garrofen.mocha.model.subscribe.ActiveModel;
import com.garrofen.mocha.module.community.ActiveItemClickListener;
import com.garrofen.mocha.module.community.CommunityViewHelper;
import com.garrofen.mocha.module.profile.adapter.ProfileQuestionAdapter;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.divider.LinearItemDecoration;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class OtherProfileQuesFragment extends LazyFragment {

    /**
     * Page type passed to getProfileQuesList on every request from this fragment.
     */
    public final static int PAGE_TYPE_PUBLISH = 1;

    /**
     * Offset of the next page; it counts every item received, including ones the first-page filter
     * drops.
     */
    private int mBeginIndex = 0;

    @BindView(R.id.profile_recycler)
    CZRecyclerView mRecyclerView;
    /**
     * Id of the profile being viewed; 0 means no id was supplied, and then nothing is set up or
     * loaded.
     */
    private int mViewID;
    private ProfileQuestionAdapter mAdapter;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.other_profile_tab;
    }

    @Override
    protected void init(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        super.init(inflater, view, savedInstanceState);

        Bundle bundle = getArguments();
        if(bundle != null){
            mViewID = bundle.getInt("uid");
        }

        // Runs after the arguments are read, so after recreation the id saved in
        // onSaveInstanceState wins.
        if (savedInstanceState != null) {
            mViewID = savedInstanceState.getInt("view_id");
        }

        if(mViewID != 0){
            initRecycler();
            // Installing an empty adapter first keeps mAdapter non-null before any response
            // arrives, so later code that appends to it has a target.
            updateRecycler(new ArrayList<ActiveModel>());
            loadData();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("view_id", mViewID);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The fragment itself is the callback, and the current mBeginIndex is sent as the offset.
        ApiManager.getInstance(getContext()).getProfileQuesList(mViewID, PAGE_TYPE_PUBLISH, mBeginIndex, this);
    }

    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
        mRecyclerView.stopLoadMore();
    }

    @Override
    public void onTaskSuccess(Object data) {
        super.onTaskSuccess(data);
        List<ActiveModel> list = (List<ActiveModel>) data;

        // A non-zero offset means this is a load-more response, so results are appended and the
        // no-data view is left unchanged.
        if (mBeginIndex != 0) {
            if (!ListUtils.isEmpty(list)) mAdapter.addList(list);
        }
        //首次刷新
        else {
            // If filtering leaves nothing, the empty adapter from init stays and the no-data view
            // is shown.
            List<ActiveModel> filterList = CommunityViewHelper.filterValidActives(list);
            if (!ListUtils.isEmpty(filterList)) updateRecycler(filterList);
            showNoDataView(ListUtils.isEmpty(filterList));
        }
        // Example: a first page of 10 items with 2 filtered out shows 8 items, yet the offset
        // becomes 10; an empty page adds 0.
        mBeginIndex += ListUtils.sizeOf(list);
    }

    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayout.VERTICAL, false);
        mRecyclerView.addItemDecoration(new LinearItemDecoration(
                mContext,
                R.color.transparent,
                R.dimen.selected_divider_common));
        mRecyclerView.setLayoutManager(layoutManager);
        // Load-more reuses loadData and relies on onTaskSuccess having already advanced the
        // offset.
        mRecyclerView.setOnLoadMoreListener(new CZRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData();
            }
        });
    }

    private void updateRecycler(List<ActiveModel> list){
        // Each call replaces the adapter, and the click listener is bound to that new adapter
        // instance.
        mAdapter = new ProfileQuestionAdapter(list);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ActiveItemClickListener(mAdapter));
    }
}
