/*
 * Lists recommended users for the current uid in a paged, pull-to-refresh list, and tapping a row
 * opens that user's profile. mBeginIndex selects the page: pull refresh sets it to 0, and load
 * more sets it to the current row count. onTaskSuccess builds a fresh adapter for page 0 and
 * appends later pages to the existing one.
 */
package com.garrofen.mocha.module.main.followcontent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.app.BaseNetActivity;
import com.garrofen.mocha.model.postphoto.AuthorUser;
import com.garrofen.mocha.module.profile.ProfileActicvity;
import com.garrofen.mocha.module.profile.follow.FollowUserAdapter;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;
import com.garrofen.mocha.widget.refresh.RefreshCheckHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 更多关注
 */

public class SubscribeMoreActivity extends BaseNetActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.recycler_view)
    CZRefreshRecyclerView mRecyclerView;
    @BindView(R.id.back_to_top)
    RecyclerViewBackTop mBackTop;

    private FollowUserAdapter mAdapter;
    /**
     * Request offset; 0 means the response replaces the whole list.
     */
    private int mBeginIndex;

    public static void show(Context context){
        Intent intent = new Intent(context,SubscribeMoreActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets callers start this activity from a Context that is not an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_subscribe_more;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initTitleBar();
        initRecycler();
        // The first request runs with mBeginIndex at 0, so its result creates the adapter.
        loadData();
    }

    private void initTitleBar(){
        mTitleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }

            @Override
            public void onRightBtnClick(View rightBtn) {

            }
        });
    }
    
    private void initRecycler(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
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
                // The offset is the number of users already shown, so with 20 rows the next
                // request starts at index 20.
                mBeginIndex = mAdapter.getList().size();
                loadData();
            }
        });
        mBackTop.setView(mRecyclerView.getRecyclerView());
    }

    private void updateRecycler(List<AuthorUser> userList){
        // Each page-0 response installs a new adapter and click listener instead of clearing the
        // old list.
        mAdapter = new FollowUserAdapter(userList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                AuthorUser userModel = mAdapter.getList().get(position);
                TCAgent.onEvent(mContext, "达人订阅展示位点击数");
                if (userModel != null) {
                    ProfileActicvity.viewUserProfile(mContext, userModel.uid);
                }
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });
    }

    @Override
    protected void loadData() {
        // Results come back to this activity through onTaskSuccess and onTaskFinish.
        ApiManager.getInstance(getContext()).getRecommendUserList(mBeginIndex,mAuthManager.getUid(),this);
    }

    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
        // Ends whichever indicator, pull refresh or load more, started the request.
        mRecyclerView.refreshComplete();
        mRecyclerView.stopLoadMore();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onTaskSuccess(Object response) {
        super.onTaskSuccess(response);
        List<AuthorUser> userList = (List<AuthorUser>) response;
        // Later pages append only non-empty results and never show the no-data view.
        if(mBeginIndex != 0){
            if(!ListUtils.isEmpty(userList)){
                mAdapter.addList(userList);
            }
        }else {
            updateRecycler(userList);
            // The no-data view depends only on whether the first page is empty.
            showNoDataView(ListUtils.isEmpty(userList));
        }
    }
}
