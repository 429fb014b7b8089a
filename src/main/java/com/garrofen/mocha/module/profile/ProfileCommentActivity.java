/*
 * Lists a user's profile comments in a pull-to-refresh list that pages by offset. mBeginIndex is
 * the offset sent with each request: refresh resets it to 0, and load-more sets it to the number
 * of comments already held. onTaskSuccess rebuilds the adapter for offset 0 and appends for any
 * later page. onTaskFinish ends both the refresh and the load-more indicators.
 */
package com.garrofen.mocha.module.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseNetActivity;
import com.garrofen.mocha.model.profile.ProfileCommentModel;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.divider.LinearItemDecoration;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;
import com.garrofen.mocha.widget.refresh.RefreshCheckHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class ProfileCommentActivity extends BaseNetActivity{
    private static final String VIEW_UID = "view_uid";
    /**
     * The uid whose comments are listed, taken from the intent or, after recreation, from the
     * saved state.
     */
    private int mViewUid;

    @BindView(R.id.back_to_top)
    RecyclerViewBackTop mBackTop;
    @BindView(com.alibaba.mobileim.R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.profile_comment_recyclerview)
    CZRefreshRecyclerView mRecyclerView;

    /**
     * Offset of the first comment requested; 0 means a fresh first page.
     */
    private int mBeginIndex;

    private ProfileCommentAdapter mAdapter;

    public static void show(Context context,int viewId){
        Intent intent = new Intent(context,ProfileCommentActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(VIEW_UID,viewId);
        context.startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under "uid", which init reads back in preference to the intent extra.
        outState.putInt("uid",mViewUid);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.profile_comment_activity;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mViewUid = getIntent().getIntExtra(VIEW_UID, 0);
        // A restored state overrides the intent value, and getInt returns 0 if the key is missing.
        if(savedInstanceState != null){
            mViewUid = savedInstanceState.getInt("uid");
        }
        initTitleBar();
        initRecycler();

        loadData();
    }

    @Override
    protected void loadData() {
        // This activity is passed as the callback, so the result comes back through onTaskSuccess
        // and onTaskFinish.
        ApiManager.getInstance(mContext).getProfileCommentList(mViewUid, mBeginIndex, this);
    }

    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
        // Both indicators are stopped whichever request just ended, since refresh and load-more
        // share this callback.
        mRecyclerView.refreshComplete();
        mRecyclerView.stopLoadMore();
    }

    @Override
    public void onTaskSuccess(Object result) {
        super.onTaskSuccess(result);
        // The cast is unchecked, so a result that is not a List throws ClassCastException here.
        List<ProfileCommentModel> listComment = (List<ProfileCommentModel>) result;
        // Later pages are appended only when non-empty, so an empty page leaves the list
        // unchanged; the first page replaces the whole adapter and toggles the empty view.
        if(mBeginIndex != 0){
            if (!ListUtils.isEmpty(listComment)) {
                mAdapter.addList(listComment);
            }
        }else{
            showNoDataView(ListUtils.isEmpty(listComment));
            updateRecycler(listComment);
        }
    }

    private void initTitleBar() {
        mTitleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }

            @Override
            public void onRightBtnClick(View v) {

            }
        });

    }

    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new LinearItemDecoration(mContext, R.color.transparent, R.dimen.selected_divider_common));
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
                // With 20 comments held, the next request starts at 20; before the first adapter
                // exists the offset stays 0, so the next success takes the first-page path.
                mBeginIndex = mAdapter == null ? 0 : mAdapter.getList().size();
                loadData();
            }
        });

        mBackTop.setView(mRecyclerView.getRecyclerView());
    }

    private void updateRecycler(List<ProfileCommentModel> list){
        // A new adapter is built on every first-page load, and a new click listener is wired to
        // it.
        mAdapter = new ProfileCommentAdapter(list);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new CommentItemClickListener(mAdapter));
    }
}
