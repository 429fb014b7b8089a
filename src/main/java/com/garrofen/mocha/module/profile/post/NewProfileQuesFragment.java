/*
 * Shows a user's questions as a vertical pull-to-refresh list with load-more paging and a
 * back-to-top button. init takes the page type from arguments or saved state, builds the list,
 * then calls loadData, which asks ApiManager for the questions from mBeginIndex; replies come back
 * to this fragment through onTaskSuccess and onTaskFinish. Replies are passed through
 * CommunityViewHelper.filterValidActives before display, while mBeginIndex advances by the
 * unfiltered count. A refresh resets the offset to 0 so the next reply replaces the adapter.
 */
package com.garrofen.mocha.module.profile.post;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.app.FragmentInPager;
import com.garrofen.mocha.model.subscribe.ActiveModel;
import com.garrofen.mocha.module.community.ActiveItemClickListener;
import com.garrofen.mocha.module.community.CommunityViewHelper;
import com.garrofen.mocha.module.profile.adapter.ProfileQuestionAdapter;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.divider.LinearItemDecoration;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;
import com.garrofen.mocha.widget.refresh.RefreshCheckHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 提问
 */
public class NewProfileQuesFragment extends FragmentInPager {

    @BindView(R.id.profile_follow_recycler)
    CZRefreshRecyclerView mRecyclerView;

    //回顶部按钮
    @BindView(R.id.back_top)
    RecyclerViewBackTop mBacktop;

    private int mPageType;

    /**
     * Offset for the next request; 0 means the next reply rebuilds the list, any other value means
     * it is appended.
     */
    private int mBeginIndex = 0;

    private ProfileQuestionAdapter mAdapter;



    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under "ques_type", the key init reads back, so a recreated fragment asks for the
        // same tab.
        outState.putInt("ques_type", mPageType);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.profile_follow_fragment;
    }

    @Override
    protected void init(LayoutInflater inflater, View contentView, Bundle savedInstanceState) {
        super.init(inflater, contentView, savedInstanceState);

        Bundle bundle = getArguments();
        if (null != bundle) {
            // Defaults to 1 when the arguments lack the key; with no arguments at all the field
            // keeps 0.
            mPageType = bundle.getInt("page_type", 1);
        }

        if (savedInstanceState != null) {
            // Read after the arguments so a saved value wins; getInt gives 0 if the key is absent.
            mPageType = savedInstanceState.getInt("ques_type");
        }

        initRecycler();

        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Arguments go as uid, page type, offset, an order that differs from the post list call.
        ApiManager.getInstance(getContext()).getProfileQuesList(mAuthManager.getUid(), mPageType,
                mBeginIndex, this);
    }

    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
        // Ends both the refresh spinner and the load-more footer, whichever one started the
        // request.
        mRecyclerView.refreshComplete();
        mRecyclerView.stopLoadMore();
    }

    @Override
    public void onTaskSuccess(Object data) {
        super.onTaskSuccess(data);
        List list = (List) data;
        if (mBeginIndex != 0) {
            if (!ListUtils.isEmpty(list)) {
                // Later pages are filtered the same way as the first before being appended; an
                // empty reply appends nothing.
                mAdapter.addList(CommunityViewHelper.filterValidActives(list));
            }
        } else {
            List<ActiveModel> validActives = CommunityViewHelper.filterValidActives(list);
            updateRecycler(validActives);
            // The empty view depends on the filtered list, so a page whose entries are all dropped
            // still shows it.
            showNoDataView(ListUtils.isEmpty(validActives));
        }
        // Counts the unfiltered reply, so dropped entries still move the offset: a page of 10 with
        // 2 dropped shows 8 rows but sets the offset to 10.
        mBeginIndex += ListUtils.sizeOf(list);
    }

    /**
     * 初始化recycler
     */
    private void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager
                .VERTICAL, false);
        mRecyclerView.addItemDecoration(new LinearItemDecoration(mContext, R.color.transparent,
                R.dimen.selected_divider_common));
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setPtrHandler(new RefreshCheckHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting before loadData sends the reply down the rebuild branch of
                // onTaskSuccess.
                mBeginIndex = 0;
                loadData();
            }
        });

        mRecyclerView.setOnLoadMoreListener(new CZRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The offset is left alone here; it already holds the total counted in
                // onTaskSuccess.
                loadData();
            }
        });

        mBacktop.setView(mRecyclerView.getRecyclerView());
    }

    private void updateRecycler(List<ActiveModel> list) {
        // Each first page gets a new adapter, so the click listener is attached to every new
        // instance.
        mAdapter = new ProfileQuestionAdapter(list);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ActiveItemClickListener(mAdapter));
    }
}
