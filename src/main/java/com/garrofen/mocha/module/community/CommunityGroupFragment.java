/*
 * Shows the community groups list: a header of the user's own groups when logged in, above a
 * sorted list of all groups, both fetched in one request. init either reuses reserved data and
 * hides the loading layout or calls loadData, which sends the request with this fragment as the
 * callback, so results land in onTaskSuccess and onTaskFinish. Pull-to-refresh repeats the same
 * request, while load-more fetches nothing and only stops its indicator. onStart adds or removes
 * the header to match the current login state.
 */
package com.garrofen.mocha.module.community;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.app.FragmentInPager;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.group.CommunityGroupModel;
import com.garrofen.mocha.module.community.adapter.CommunityGroupAdapter;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.MoreDividerItemDecoration;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;
import com.garrofen.mocha.widget.refresh.RefreshCheckHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

public class CommunityGroupFragment extends FragmentInPager{
    @BindView(R.id.group_recycler_view)
    CZRefreshRecyclerView mGroupRV;
    @BindView(R.id.back_top)
    RecyclerViewBackTop mBacktop;
    private CommunityGroupAdapter mGroupAdapter;
    private CommunityGroupModel mCommunityGroupModel;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.community_group_layout;
    }

    @Override
    protected void init(LayoutInflater layoutInflater, View parentView, Bundle savedInstanceState) {
        super.init(layoutInflater, parentView, savedInstanceState);
        if (isReservedData()) {
            hideLoadingLayout();
        } else {
            loadData();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The adapter is only created when there is no reserved data, so with reserved data the
        // previous adapter and its items stay in use.
        if (!isReservedData()) {
            mGroupAdapter = new CommunityGroupAdapter(new ArrayList<>());
            mGroupAdapter.setLogPageName("社区圈子");
        }
    }

    @Override
    protected void loadData() {
        ApiManager.getInstance(mContext).getCommunityGroupInfo(this);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mGroupRV.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mGroupRV.addItemDecoration(new MoreDividerItemDecoration(mContext,1,R.drawable.group_divider));
        mGroupRV.setAdapter(mGroupAdapter);
        // The back-to-top button tracks the inner RecyclerView, not the refresh wrapper.
        mBacktop.setView(mGroupRV.getRecyclerView());
    }

    @Override
    public void initListener() {
        mGroupRV.setPtrHandler(new RefreshCheckHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData();
            }
        });

        mGroupRV.setOnLoadMoreListener(new CZRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Group data is not paged, so the load-more indicator is simply stopped after 500
                // ms.
                mGroupRV.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mGroupRV.stopLoadMore();
                    }
                }, 500);
            }
        });
    }

    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
        // Ends the pull-refresh indicator when the request finishes.
        mGroupRV.refreshComplete();
    }

    @Override
    public void onTaskFailed(GsonModel gsonModel) {
        super.onTaskFailed(gsonModel);
    }

    @Override
    public void onTaskSuccess(Object result) {
        super.onTaskSuccess(result);
        if (result != null) {
            mCommunityGroupModel = (CommunityGroupModel) result;
            // Only a logged-in user gets the own-groups header; for a guest the header list is not
            // updated from this result.
            if (mAuthManager.isLoggedIn()){
                mGroupAdapter.setHeaderList(mCommunityGroupModel.myGroupList);
            }
            mGroupAdapter.setList(mCommunityGroupModel.groupSortList);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Login state can change while this screen is in the background: a logged-out user loses
        // the header, and a logged-in user without one gets it back.
        if (mGroupAdapter!=null&&mGroupAdapter.hasHeader()&&!mAuthManager.isLoggedIn()){
            mGroupAdapter.removeHeader();
        }else if (mGroupAdapter!=null&&!mGroupAdapter.hasHeader()&&mAuthManager.isLoggedIn()){
            mGroupAdapter.addHeader();
        }
    }
}
