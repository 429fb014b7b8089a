/*
 * Shows a user's posts as a vertical pull-to-refresh list with load-more paging and a back-to-top
 * button. init takes the page type from arguments or saved state, builds the list, then calls
 * loadData, which asks ApiManager for the current user's posts starting at mBeginIndex; the reply
 * comes back to this fragment through onTaskSuccess and onTaskFinish. mBeginIndex is the shared
 * paging state: pull-to-refresh resets it to 0 so the next reply replaces the adapter, and each
 * reply adds its raw item count so load-more continues where the last page ended.
 */
package com.garrofen.mocha.module.profile.post;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.app.FragmentInPager;
import com.garrofen.mocha.model.community.FeedModel;
import com.garrofen.mocha.module.community.FeedItemClickListener;
import com.garrofen.mocha.module.community.adapter.FeedRecyclerAdapter;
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
 * 主页-笔记
 */
public class NewProfilePostFragment extends FragmentInPager {

    @BindView(R.id.profile_follow_recycler)
    CZRefreshRecyclerView mRecyclerView;

    //回顶部按钮
    @BindView(R.id.back_top)
    RecyclerViewBackTop mBacktop;

    //获取tab的值
    private int mPageType;

    /**
     * Offset for the next request; 0 means the next reply rebuilds the list, any other value means
     * it is appended.
     */
    private int mBeginIndex = 0;

    private FeedRecyclerAdapter mAdapter;



    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under "post_type", the key init reads back, so a recreated fragment asks for the
        // same tab.
        outState.putInt("post_type", mPageType);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.profile_follow_fragment;
    }

    @Override
    protected void init(LayoutInflater inflater, View contentView, Bundle savedInstanceState) {
        super.init(inflater, contentView, savedInstanceState);

        Bundle bundle = getArguments();
        if(null != bundle){
            // Defaults to 1 when the arguments lack the key; with no arguments at all the field
            // keeps 0.
            mPageType = bundle.getInt("page_type", 1);
        }

        // Read after the arguments so a saved value wins; getInt gives 0 if the key is absent.
        if (savedInstanceState != null){
            mPageType = savedInstanceState.getInt("post_type");
        }

        Log.e("===","===post"+mPageType);

        // The list and its listeners are set up before the first request because the reply
        // handlers call into mRecyclerView.
        initRecycler();

        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Arguments go as uid, offset, page type, with this fragment receiving the callbacks.
        ApiManager.getInstance(getContext()).getUserPostList(mAuthManager.getUid(), mBeginIndex, mPageType, this);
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
        if(mBeginIndex != 0){
            if(!ListUtils.isEmpty(list)){
                // An empty later page appends nothing and leaves the current rows in place.
                mAdapter.addList(FeedModel.getProcessModel(list));
            }
        }else{
            List<FeedModel> feedModels = FeedModel.getProcessModel(list);
            // A first page builds a fresh adapter and shows the empty view when the processed list
            // has no items.
            updateRecycler(feedModels);
            showNoDataView(ListUtils.isEmpty(feedModels));
        }
        // Offset grows by the raw reply size: a first page of 10 gives 10, a second of 10 gives
        // 20, an empty page leaves it unchanged.
        mBeginIndex += ListUtils.sizeOf(list);
    }

    /**
     * 初始化recycler
     */
    private void initRecycler(){
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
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

    /**
     * 更新recyclerView
     */
    private void updateRecycler(List<FeedModel> list){
        // Each first page gets a new adapter, so the click listener is attached to every new
        // instance.
        mAdapter = new FeedRecyclerAdapter(list);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new FeedItemClickListener(mAdapter));
    }
}
