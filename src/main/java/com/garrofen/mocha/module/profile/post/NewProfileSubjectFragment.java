/*
 * Shows a user's subjects as a vertical pull-to-refresh list with load-more paging, item clicks
 * and share buttons. init takes the page type from arguments or saved state, builds the list, then
 * calls loadData, which asks ApiManager for subjects from mBeginIndex. Each reply of
 * SubjectListModel items is converted to VideoListModel rows by processData, then either replaces
 * or extends the adapter. Unlike the sibling lists, the offset is not advanced when a reply
 * arrives: the refresh listener sets it to 0 and the load-more listener sets it to the adapter's
 * current row count.
 */
package com.garrofen.mocha.module.profile.post;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.app.FragmentInPager;
import com.garrofen.mocha.model.find.subject.SubjectListModel;
import com.garrofen.mocha.model.selected.VideoListModel;
import com.garrofen.mocha.module.selected.ShareClickListener;
import com.garrofen.mocha.module.selected.adapter.SelectedRecyclerAdapter;
import com.garrofen.mocha.module.subject.SubjectDetailsActivity;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.divider.LinearItemDecoration;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;
import com.garrofen.mocha.widget.refresh.RefreshCheckHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页-专题
 */
public class NewProfileSubjectFragment extends FragmentInPager {

    @BindView(R.id.profile_follow_recycler)
    CZRefreshRecyclerView mRecyclerView;

    //回顶部按钮
    @BindView(R.id.back_top)
    RecyclerViewBackTop mBacktop;

    //获取tab的值
    private int mPageType;

    /**
     * Offset for the next request, written only by the refresh and load-more listeners; 0 makes
     * the next reply rebuild the list.
     */
    private int mBeginIndex = 0;

    private SelectedRecyclerAdapter mAdapter;



    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under "subject_type", the key init reads back, so a recreated fragment asks for
        // the same tab.
        outState.putInt("subject_type", mPageType);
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

        if (savedInstanceState != null){
            // Read after the arguments so a saved value wins; getInt gives 0 if the key is absent.
            mPageType = savedInstanceState.getInt("subject_type");
        }

        initRecycler();

        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Arguments go as callback first, then uid, page type and offset.
        ApiManager.getInstance(getContext()).userPostSubject(this, mAuthManager.getUid(), mPageType, mBeginIndex);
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
        List<SubjectListModel> list = (List<SubjectListModel>) data;
        // The branch depends on the offset set just before the request; this method never changes
        // it.
        if(mBeginIndex != 0){
            if(!ListUtils.isEmpty(list)){
                // Only a non-empty later page is converted and appended.
                mAdapter.addList(processData(list));
            }
        }else{
            List<VideoListModel> videoModels = processData(list);
            // A first page builds a fresh adapter from the converted rows, which are null when the
            // reply is empty.
            updateRecycler(videoModels);
            // The empty view is decided from the raw reply rather than the converted rows.
            showNoDataView(ListUtils.isEmpty(list));
        }
    }

    private List<VideoListModel> processData(List<SubjectListModel> list){
        // Stays null for a null or empty input, so callers get null rather than an empty list.
        List<VideoListModel> videoModels = null;
        if(!ListUtils.isEmpty(list)) {
            videoModels = new ArrayList<>();
            for (SubjectListModel model : list) {
                // One VideoListModel per subject, in reply order, so row positions match the
                // reply.
                videoModels.add(new VideoListModel(model));
            }
        }
        return videoModels;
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
                // The offset is taken from the rows already shown: with 20 rows the next request
                // starts at 20, and with no adapter yet it starts at 0.
                mBeginIndex = mAdapter == null ? 0 : mAdapter.getList().size();
                loadData();
            }
        });

        mBacktop.setView(mRecyclerView.getRecyclerView());
    }

    /**
     * 更新recyclerView
     */
    private void updateRecycler(List<VideoListModel> list) {
        // Each first page gets a new adapter, so both listeners are attached to every new
        // instance.
        mAdapter = new SelectedRecyclerAdapter(list);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // No navigation happens when the adapter holds no rows.
                if (!ListUtils.isEmpty(mAdapter.getList())) {
                    // Opens the subject details screen with the id of the tapped row.
                    SubjectDetailsActivity.showSubjectDetailsActivity(mContext, mAdapter
                            .getItem(position).id);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // Share taps are handled by a listener bound to the hosting activity.
        ShareClickListener shareClickListener = new ShareClickListener(getActivity());
        mAdapter.setOnItemShareClickListener(shareClickListener);
    }
}
