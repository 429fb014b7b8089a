/*
 * Shows a paged ranking list, loading the host list or the fans list according to the
 * "is_host_rank" argument. Loading starts as soon as init runs, and pull-to-refresh and load-more
 * set the start index before loading again. onTaskSuccess replaces the rows when that index is 0
 * and appends them otherwise, while mIsFirstLoad stays true only until the first refresh or
 * load-more and decides whether the empty view shows. onTaskFinish ends both the refresh and
 * load-more indicators whichever way a request ended.
 */
package com.garrofen.mocha.module.awards.detail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.app.FragmentInPager;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.module.live.PraiseRankAdapter;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.ItemDecoration2;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;
import com.garrofen.mocha.widget.refresh.RefreshCheckHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 赞榜、亲密度内容
 */
public class PraiseContentFragment extends FragmentInPager {
    private PraiseRankAdapter mPraiseAdapter;
    @BindView(R.id.praise_recycler_view) CZRefreshRecyclerView mRecyclerView;
    @BindView(R.id.data_non) View mDataNon;
    private boolean mIsShowMonth;//是否加载主播亲密。true 主播 ；false 粉丝（默认）
    /**
     * Offset of the next request: 0 for a fresh list, the current row count for a further page.
     */
    private int mBeginIndex;
    /**
     * True only for the load made from init; any refresh or load-more sets it false for good.
     */
    private boolean mIsFirstLoad = true;

    public static PraiseContentFragment newInstance(boolean isShowMonth) {
        Bundle data = new Bundle();
        data.putBoolean("is_host_rank", isShowMonth);
        PraiseContentFragment f = new PraiseContentFragment();
        f.setArguments(data);
        return f;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.praise_fragment_content;
    }

    @Override
    protected void init(LayoutInflater inflater, View parentView, Bundle savedInstanceState) {
        super.init(inflater, parentView, savedInstanceState);
        // The loading layout is hidden straight away; the first request starts with mBeginIndex
        // still 0.
        hideLoadingLayout();
        loadData();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Defaults to false (fans) when the argument is absent.
        mIsShowMonth = getArguments().getBoolean("is_host_rank");
        List list = new ArrayList();
        // The adapter starts with an empty list and is filled only by onTaskSuccess.
        mPraiseAdapter = new PraiseRankAdapter(list, mIsShowMonth, false);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new ItemDecoration2(getActivity(), 1, R.drawable.normal_recycler_divider, 75));
        mRecyclerView.setAdapter(mPraiseAdapter);
    }

    @Override
    public void initListener() {
        super.initListener();
        mRecyclerView.setPtrHandler(new RefreshCheckHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Restarting at 0 makes the result replace the whole list.
                mBeginIndex = 0;
                mIsFirstLoad = false;
                loadData();

            }
        });

        mRecyclerView.setOnLoadMoreListener(new CZRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With 20 rows shown the next request starts at 20 and its rows are appended after
                // them.
                mBeginIndex = mPraiseAdapter.getAdapterItemCount();
                mIsFirstLoad = false;
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Both calls pass this fragment as the callback, so results come back through
        // onTaskSuccess and onTaskFailed.
        if (mIsShowMonth) {
            ApiManager.getInstance(mContext).getHostIntimacyList(this, mBeginIndex);
        } else {
            ApiManager.getInstance(mContext).getFansIntimacyList(this, mBeginIndex);
        }
    }

    @Override
    public void onTaskSuccess(Object object) {
        super.onTaskSuccess(object);
        if (object != null) {
            List list = (List) object;
            // The empty view is shown only when the very first load returns nothing; it is
            // hidden once a load returns rows.
            if (list.size() == 0 && mIsFirstLoad) {
                mDataNon.setVisibility(View.VISIBLE);
            } else if (list.size() > 0) {
                mDataNon.setVisibility(View.GONE);
            }

            // A start index of 0 means a first load or a refresh.
            if (mBeginIndex == 0) {
                mPraiseAdapter.setList(list);
            } else {
                mPraiseAdapter.addList(list);
            }
        }
    }

    @Override
    public void onTaskFailed(GsonModel model) {
        super.onTaskFailed(model);
        // The empty view is also shown on failure, but only for the first load.
        showBadNetworkLayout();

        if (mIsFirstLoad)
            mDataNon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
        // Both indicators are stopped, since the fragment does not track which gesture started the
        // request.
        mRecyclerView.refreshComplete();
        mRecyclerView.stopLoadMore();
    }
}
