/*
 * Shows the newest community feed as a two-column grid with offset paging. mBeginIndex is the
 * offset sent by loadData: pull-to-refresh resets it to 0 and onTaskSuccess then replaces the
 * list, while load-more sets it to the adapter's item count and the result is appended. Tapping an
 * item opens a post's details or a video, depending on its data type.
 */
package com.garrofen.mocha.module.community;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.app.FragmentInPager;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.community.FeedModel;
import com.garrofen.mocha.module.community.adapter.CommunityNewAdapter;
import com.garrofen.mocha.module.video.VideoNavigator;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;
import com.garrofen.mocha.widget.refresh.RefreshCheckHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class CommunityNewFragment extends FragmentInPager {

    @BindView(R.id.new_recycler_view)
    CZRefreshRecyclerView mRecyclerView;
    @BindView(R.id.back_top)
    RecyclerViewBackTop mBackTop;
    private CommunityNewAdapter mAdapter;
    /**
     * For example, with 20 items shown, load-more requests from 20 and appends, while a refresh
     * requests from 0 and replaces.
     */
    private int mBeginIndex;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.community_fragment_new;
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
        if (!isReservedData()) {
            // The exposure event is only sent when a fresh adapter is made, not when reserved data
            // is reused.
            TCAgent.onEvent(mContext, "社区最新曝光");
            mAdapter = new CommunityNewAdapter(new ArrayList<FeedModel>());
            mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    FeedModel feedModel = mAdapter.getList().get(postion);
                    if (feedModel != null) {
                        // Type 1 opens the post's details by post id, and type 2 opens the video
                        // with its vertical flag and id; other types ignore the tap.
                        switch (feedModel.dataType) {
                            case 1:
                                PostDetailsActivity.start(view.getContext(), feedModel.dataPost.id);
                                break;
                            case 2:
                                VideoNavigator.open(view.getContext(),feedModel.dataVideo.isVertical,feedModel.dataVideo.id);
                                break;
                            default:
                                break;
                        }
                    }
                }

                @Override
                public void onItemLongClick(View view, int postion) {

                }
            });

        }
    }

    @Override
    protected void loadData() {
        ApiManager.getInstance(mContext).getCommunityNewData(mBeginIndex, this);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Passing true gives the first row an 8 dp top gap; the divider's column logic matches the
        // 2-column span set above.
        mRecyclerView.addItemDecoration(new CommunityNewDivider(mContext,true));
        mRecyclerView.setAdapter(mAdapter);
        mBackTop.setView(mRecyclerView.getRecyclerView());
    }

    @Override
    public void initListener() {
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
                mBeginIndex = mAdapter.getItemCount();
                loadData();
            }
        });
    }

    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
        // Both indicators are stopped because either a refresh or a load-more may have started
        // this request.
        mRecyclerView.refreshComplete();
        mRecyclerView.stopLoadMore();
    }

    @Override
    public void onTaskFailed(GsonModel gsonModel) {
        super.onTaskFailed(gsonModel);
    }

    @Override
    public void onTaskSuccess(Object data) {
        super.onTaskSuccess(data);
        // A null result leaves the current list as it is, so a refresh that returns null keeps the
        // old items on screen.
        if (data != null) {
            List<FeedModel> list = (List<FeedModel>) data;
            if (mBeginIndex == 0) {
                mAdapter.setList(list);
            } else {
                mAdapter.addList(list);
            }
        }
    }
}
