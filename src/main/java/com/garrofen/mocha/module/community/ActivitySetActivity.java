/*
 * Shows a paged list of activity sets that supports pull-to-refresh and load-more. Each page is
 * fetched with ApiManager.getActivitySet at offset mBeginIndex. A response at offset 0 replaces
 * the list, any later one is appended, and the offset then grows by the number of items received.
 */
package com.garrofen.mocha.module.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseInitActivity;
import com.garrofen.mocha.module.already.AlreadyManager;
import com.garrofen.mocha.module.community.adapter.FeedRecyclerAdapter;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;
import com.garrofen.mocha.widget.refresh.RefreshCheckHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ActivitySetActivity extends BaseInitActivity {

    @BindView(R.id.activity_set_recycler)
    CZRefreshRecyclerView mRecyclerView;
    @BindView(R.id.back_top)
    RecyclerViewBackTop mBackTop;
    @BindView(R.id.activity_set_title_bar)
    TitleBar mTitleBar;
    /**
     * Offset of the next page; 0 means the next response replaces the list.
     */
    private int mBeginIndex = 0;
    private FeedRecyclerAdapter mRecyclerAdapter;

    /**
     * Opens this screen from the given context.
     */
    public static void start(Context context) {
        Intent kk = new Intent(context, ActivitySetActivity.class);
        context.startActivity(kk);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.community_activity_activity_set;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The first page is requested as soon as init runs.
        loadData();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The adapter starts empty; initView and initListener use it, so it must exist by then.
        mRecyclerAdapter = new FeedRecyclerAdapter(new ArrayList());
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        mRecyclerView.setLayoutManager
                (new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new CommunityFeedDivider(getContext()));
        mRecyclerView.setAdapter(mRecyclerAdapter);
        mBackTop.setView(mRecyclerView.getRecyclerView());

        mTitleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }

            // The right title button has no action here.
            @Override
            public void onRightBtnClick(View v) {
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        mRecyclerView.setPtrHandler(new RefreshCheckHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting the offset makes the refresh response replace the list.
                mBeginIndex = 0;
                loadData();
            }
        });

        mRecyclerView.setOnLoadMoreListener(new CZRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData();
            }
        });

        // Item点击
        mRecyclerAdapter.setOnItemClickListener(new FeedItemClickListener(mRecyclerAdapter));
    }

    @Override
    protected void loadData() {
        super.loadData();
        // This activity is the callback, so results arrive in onTaskSuccess and onTaskFinish.
        ApiManager.getInstance(getContext()).getActivitySet(mBeginIndex, this);
    }

    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
        // Both indicators are stopped after every request, whichever gesture started it.
        mRecyclerView.refreshComplete();
        mRecyclerView.stopLoadMore();
    }

    @Override
    public void onTaskSuccess(Object result) {
        super.onTaskSuccess(result);

        // The result is used as a raw List, and AlreadyManager is updated with it before display.
        List list = (List) result;

        AlreadyManager.getInstance(getContext()).refreshAlready(list);

        if (mBeginIndex == 0) {
            mRecyclerAdapter.setList(list);
        } else {
            mRecyclerAdapter.addList(list);
        }
        // The offset grows by the items received. Example: pages of 20 and 15 give an offset of
        // 35.
        mBeginIndex += ListUtils.sizeOf(list);
    }
}
