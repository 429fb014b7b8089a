/*
 * Shows a paged list of followed questions with pull-to-refresh and load-more, and opens a
 * question's detail page when its row is tapped. init sets up the list and sends the first
 * request, and ApiManager reports back to this fragment through onTaskSuccess and onTaskFinish.
 * mBeginIndex is the paging offset shared by these methods. At zero, a response replaces the
 * adapter and switches the no-data view; any other value appends the page. Refresh resets the
 * offset to zero, and load-more sets it to the number of rows already held.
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
import com.garrofen.mocha.model.question.result.QuesFollowModel;
import com.garrofen.mocha.module.community.newpublish.QuestionDetailActivity;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;
import com.garrofen.mocha.widget.refresh.RefreshCheckHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 关注的问题列表
 */

public class FollowQuestionFragment extends LazyFragment {

    @BindView(R.id.profile_follow_recycler)
    CZRefreshRecyclerView mRecyclerView;
    @BindView(R.id.back_top)
    RecyclerViewBackTop mBacktop;
    private FollowQuestionAdapter mAdapter;
    /**
     * Offset sent with each request. The refresh and load-more handlers set it just before calling
     * loadData, and onTaskSuccess reads it again to choose between replacing and appending.
     */
    private int mBeginIndex = 0;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.profile_follow_fragment;
    }

    @Override
    protected void init(LayoutInflater inflater, View contentView, Bundle savedInstanceState) {
        super.init(inflater, contentView, savedInstanceState);
        initRecyclerView();
        // The first request goes out with offset 0, so its response builds the adapter.
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        ApiManager.getInstance(mContext).getFollowQuestionData(mBeginIndex, this);
    }

    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
        mRecyclerView.refreshComplete();
        mRecyclerView.stopLoadMore();
    }

    @Override
    public void onTaskSuccess(Object result) {
        super.onTaskSuccess(result);
        // Unchecked cast: the result of getFollowQuestionData is taken to be a list of
        // QuesFollowModel.
        List<QuesFollowModel> list = (List<QuesFollowModel>) result;

        // At a nonzero offset an empty page adds nothing and leaves the no-data view unchanged. At
        // zero a new adapter is built even for an empty list, and in that case the no-data view is
        // shown.
        if (mBeginIndex != 0) {
            if (!ListUtils.isEmpty(list)) {
                mAdapter.addList(list);
            }
        } else {
            updateRecycler(list);
            showNoDataView(ListUtils.isEmpty(list));
        }
    }

    private void initRecyclerView() {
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
                // The next page starts after the rows already loaded, so 20 rows request offset
                // 20. With no adapter yet the offset is 0, and the response is then treated as a
                // first page.
                mBeginIndex = mAdapter == null ? 0 : mAdapter.getList().size();
                loadData();
            }
        });
        // Connects the back-to-top button to the inner RecyclerView, whose scrolling it follows.
        mBacktop.setView(mRecyclerView.getRecyclerView());
    }

    private void updateRecycler(List<QuesFollowModel> data) {
        // Each first page gets a fresh adapter, so the click listener below is attached again
        // every time.
        mAdapter = new FollowQuestionAdapter(data);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 跳转到问题详情
                QuesFollowModel model = mAdapter.getItem(position);
                if (model != null) {
                    QuestionDetailActivity.showQuestionDetails(mContext, model.id);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }
}
