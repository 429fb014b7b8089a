/*
 * Shows the signed-in user's new followers in a pull-to-refresh list, fetched page by page from
 * the API, and opens a follower's profile on tap. init binds the title bar and list and starts the
 * first load when logged in; otherwise it shows a login prompt, and onResume starts the load once
 * the user comes back logged in. Pull-down and pull-up both go through loadData. mIsLoadMore
 * decides whether onTaskSuccess replaces the adapter or appends to it, and onTaskFinish closes
 * both indicators.
 */
package com.garrofen.mocha.message;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.app.BaseNetActivity;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.message.MessageModel;
import com.garrofen.mocha.model.postphoto.AuthorUser;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.module.profile.ProfileActicvity;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.web.WebServiceHelper;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;
import com.garrofen.mocha.widget.refresh.RefreshCheckHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class MessageNewFansActivity extends BaseNetActivity {
    private MessageCommentAdapter mAdapter;
    // 顶部
    @BindView(com.alibaba.mobileim.R.id.title_bar) TitleBar mTitleBar;
    @BindView(R.id.recycler_view) CZRefreshRecyclerView mRecyclerView;
    @BindView(R.id.back_to_top) RecyclerViewBackTop mBackTop;
    @BindView(R.id.login_layout) View mLoginLayout;
    @BindView(R.id.login_button) TextView mLoginText;

    /**
     * loadData reads this for the request offset and onTaskSuccess reads it to choose between
     * append and replace; it holds whatever the last trigger set.
     */
    private boolean mIsLoadMore; // 是否是加载更多的操作

    private Handler mHandler = new Handler(); // dalay 用
    /**
     * Every loadData call clears this, and it is kept across recreation under the "first_load"
     * key, so onResume fetches only while no load has started yet.
     */
    private boolean mIsFirstRefresh = true; // 是否是第一次刷新

    @Override
    protected void onResume() {
        super.onResume();
        // init already calls loadData when logged in, which clears the first-refresh flag. This
        // branch therefore runs only if the user was logged out at setup and is logged in now, for
        // example after returning from the login page.
        if (PreferenceStore.getInstance(mContext).isLoggedIn() && mIsFirstRefresh)  {
            showLoadingLayout();
            loadData();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("first_load", mIsFirstRefresh);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.message_comment_activity;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // Restoring the flag keeps a recreated screen from loading again in onResume when a load
        // had already started before recreation.
        if (savedInstanceState != null) {
            mIsFirstRefresh = savedInstanceState.getBoolean("first_load");
        }

        initTitleBar();
        initRecyclerView();
        if (mAuthManager.isLoggedIn()) {
            loadData();
        } else {
            hideLoadingLayout();
            mLoginLayout.setVisibility(mAuthManager.isLoggedIn() ? View.GONE : View.VISIBLE);
        }
    }

    private void initTitleBar() {
        mTitleBar.setTitle("新粉丝");
        mTitleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }

            @Override
            public void onRightBtnClick(View view) {
            }
        });

        // The login prompt's button opens the login page; the list fills later through the
        // onResume check.
        mLoginText.setOnClickListener((v) -> Login.startLoginPage(mContext));
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.getRecyclerView().setHasFixedSize(true);
        mBackTop.setView(mRecyclerView.getRecyclerView());

        // 下拉刷新的处理
        mRecyclerView.setPtrHandler(new RefreshCheckHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (mAuthManager.isLoggedIn()) {
                    mIsLoadMore = false;
                    loadData();
                } else {
                    mRecyclerView.refreshComplete();
                }
            }
        });

        // 上拉加载更多的处理
        mRecyclerView.setOnLoadMoreListener(new CZRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mIsLoadMore = true;
                loadData();
            }
        });
    }

    // 初始化数据或者刷新数据
    private void updateRecyclerData(List<MessageModel> dataList) {
        // Each refresh builds a new adapter and click listener over the fresh list instead of
        // updating the old adapter, so the view shows exactly the latest first page.
        mAdapter = new MessageCommentAdapter(dataList, this, 1);
        mRecyclerView.setAdapter(mAdapter);

        // item 点击事件，进入个人页
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MessageModel model = (MessageModel) mAdapter.getList().get(position);
                // The tap is reported through the model's cpmURL before navigating. The profile
                // opens only when the item carries user info.
                WebServiceHelper.trackAdClick(model.cpmURL, "新粉丝列表", getApplicationContext());
                AuthorUser user = model.userInfo;
                if (user != null) {
                    ProfileActicvity.viewUserProfile(MessageNewFansActivity.this, user.uid);
                }

                // 设置为已读并更新UI
                if (!model.isRead) {
                    model.isRead = true;
                    mHandler.postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                mAdapter.notifyDataSetChanged();
                            }
                        }, 1000
                    );
                }
            }
            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    @Override
    protected void loadData() {
        mIsFirstRefresh = false;
        // The offset is 0 for the first load and for refresh. For load-more it is the count
        // already shown, so with 20 items loaded the next request uses start 20.
        int start = 0;
        if (mIsLoadMore) start = mAdapter.getList().size();
        ApiManager.getInstance(mContext).getMessageNewFansData(start, this);
    }

    @Override
    public void onTaskSuccess(Object result) {
        super.onTaskSuccess(result);
        // The result is cast unchecked to a message list. Load-more appends rows, while a refresh
        // replaces the adapter and shows the empty view when the list is null or empty.
        List<MessageModel> datas = (List<MessageModel>) result;
        if (mIsLoadMore) {
            //加载数据
            mAdapter.addList(datas);
        } else {
            // 刷新数据
            updateRecyclerData(datas);
            showNoDataView(ListUtils.isEmpty(datas));
        }

        // Any successful response hides the login prompt, whether the rows were appended or
        // replaced.
        mLoginLayout.setVisibility(View.GONE);
        if (datas != null && datas.size() >= 10) {
        }
    }

    @Override
    public void onTaskFailed(GsonModel baseModel) {
        super.onTaskFailed(baseModel);
    }

    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
        // Both the refresh header and the load-more footer are stopped without checking which one
        // started the request.
        mRecyclerView.refreshComplete();
        mRecyclerView.stopLoadMore();
    }
}
