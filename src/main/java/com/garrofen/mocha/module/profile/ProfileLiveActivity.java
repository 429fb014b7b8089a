/*
 * Shows the user's live sessions in a list with pull-to-refresh and load-more. mBeginIndex is the
 * paging offset that each loadData call sends to getProfileLiveList. A pull to refresh resets it
 * to 0. A successful response replaces the list when the offset is 0, otherwise appends, then
 * advances the offset by the number of items received. onTaskFinish ends both the refresh and
 * load-more indicators.
 */
package com.garrofen.mocha.module.profile;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.app.BaseInitActivity;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.live.LiveHomeModel;
import com.garrofen.mocha.model.live.LiveItemModel;
import com.garrofen.mocha.module.live.adapter.LiveRecyclerAdapter;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.utils.NavigationHelper;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;
import com.garrofen.mocha.widget.refresh.RefreshCheckHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

/**
 * 我的直播
 */
public class ProfileLiveActivity extends BaseInitActivity {
    @BindView(R.id.live_list_title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.live_list_recycler)
    CZRefreshRecyclerView mRecyclerView;
    @BindView(R.id.live_list_back_top)
    RecyclerViewBackTop mBackTop;

    /**
     * Offset of the next page to request. Example: after a first page of 20 items it becomes 20,
     * and the next load-more asks from 20 and appends.
     */
    private int mBeginIndex = 0;
    private LiveRecyclerAdapter mLiveRecyclerAdapter;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        loadData();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.profile_my_live_list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);

        // Starts with an empty list. It must exist before initView sets it on the list and
        // initListener registers its click listener.
        mLiveRecyclerAdapter = new LiveRecyclerAdapter(new ArrayList<LiveItemModel>());
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mLiveRecyclerAdapter);
        mRecyclerView.disableWhenHorizontalMove(true);
        // The back-to-top button watches the inner RecyclerView, not the refresh wrapper.
        mBackTop.setView(mRecyclerView.getRecyclerView());
    }

    @Override
    public void initListener() {
        super.initListener();

        mTitleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }

            @Override
            public void onRightBtnClick(View view) {
                NavigationHelper.publishLiveCheck(ProfileLiveActivity.this, ProfileLiveActivity.this);
            }
        });

        mRecyclerView.setPtrHandler(new RefreshCheckHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting before loading makes the request ask for the first page and makes
                // onTaskSuccess replace the list instead of appending.
                mBeginIndex = 0;
                loadData();
            }
        });

        //加载更多
        mRecyclerView.setOnLoadMoreListener(new CZRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more keeps the current offset, so it requests the page after the items
                // already shown.
                loadData();
            }
        });

        //点击item打开直播详情
        mLiveRecyclerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                LiveItemModel model = mLiveRecyclerAdapter.getItem(pos);
                NavigationHelper.openLiveByStatus(view.getContext(), model, getSupportFragmentManager());
            }

            @Override
            public void onItemLongClick(View view, int pos) {
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();

        // This activity is the callback, so results come back through onTaskSuccess, onTaskFailed
        // and onTaskFinish.
        ApiManager.getInstance(this).getProfileLiveList(this, mBeginIndex);
    }

    @Override
    public void onTaskFinish() {
        super.onTaskFinish();

        // Both indicators are stopped whatever started the request, so neither stays spinning.
        mRecyclerView.refreshComplete();
        mRecyclerView.stopLoadMore();
    }

    @Override
    public void onTaskFailed(GsonModel model) {
        super.onTaskFailed(model);
    }

    @Override
    public void onTaskSuccess(Object object) {
        super.onTaskSuccess(object);

        // The cast assumes this callback only receives LiveHomeModel; any other type would throw
        // ClassCastException.
        LiveHomeModel liveHomeModel = (LiveHomeModel) object;
        if(liveHomeModel != null) {
            // Replace-or-append is decided by the offset at response time, not at the time the
            // request was made.
            if(mBeginIndex == 0) {
                mLiveRecyclerAdapter.setList(liveHomeModel.liveList);
            }else {
                mLiveRecyclerAdapter.addList(liveHomeModel.liveList);
            }
            // An empty page leaves the offset unchanged.
            mBeginIndex += ListUtils.sizeOf(liveHomeModel.liveList);
        }
    }
}
