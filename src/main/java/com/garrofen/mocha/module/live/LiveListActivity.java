/*
 * Shows a pull-to-refresh, paged list of live rooms with an optional header holding award rankings
 * and banners. loadData requests a page from ApiManager.getLiveList, handing it this activity, and
 * responses are handled in onTaskSuccess. mBeginIndex is shared by both paths and decides whether
 * a response replaces the list or is appended. Two broadcast receivers update state: one patches
 * the status of a listed room, the other re-runs LiveAuthChecker when the network returns. The
 * status receiver lives from init to onDestroy and the network one from onResume to onPause, so
 * each register must keep its matching unregister.
 */
package com.garrofen.mocha.module.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.app.BaseInitActivity;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.live.LiveHomeModel;
import com.garrofen.mocha.model.live.LiveItemModel;
import com.garrofen.mocha.module.live.adapter.LiveRecyclerAdapter;
import com.garrofen.mocha.module.live.adapter.SupportViewHolder;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.utils.LogUtils2;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.utils.NavigationHelper;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;
import com.garrofen.mocha.widget.refresh.RefreshCheckHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

/**
 * 直播间列表
 */
public class LiveListActivity extends BaseInitActivity {
    @BindView(R.id.live_list_back_top)
    RecyclerViewBackTop mBackTop;
    @BindView(R.id.live_list_recycler)
    CZRefreshRecyclerView mRecyclerView;

    private LiveRecyclerAdapter mLiveRecyclerAdapter;
    private SupportViewHolder mSupportViewHolder;

    private View mHeaderView;

    /**
     * Offset of the next page: 0 means the next response replaces the list, otherwise it is
     * appended; it grows by the number of rooms each successful response returns.
     */
    private int mBeginIndex = 0;
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "action_live_status_disable":
                    // Missing extras fall back to id 0 and status 20, so a broadcast without an id
                    // only changes a room whose id is 0.
                    int liveId = intent.getIntExtra("extra_status_changed_live_id",  0);
                    int newStatus = intent.getIntExtra("extra_live_new_status", 20);
                    // Only the first room with a matching id is updated, and the loop breaks right
                    // after redrawing; nothing happens if no listed room matches.
                    for (LiveItemModel el : mLiveRecyclerAdapter.getList()) {
                        if (liveId == el.id) {
                            el.setLiveStatus(newStatus);
                            mLiveRecyclerAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private BroadcastReceiver mNetBroadcastReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
          case ConnectivityManager.CONNECTIVITY_ACTION:
            LogUtils2.debug("Test----Connect", "Changed");
            // onResume sets this flag before registering, so the first connectivity broadcast
            // after each resume is skipped and only later changes reach the check.
            if (isInitedNetChanged()) {
              setInitedNetChanged(false);
            } else {
              // Broadcasts that find no connection are ignored; the auth check runs only when the
              // device reports being connected.
              if (ViewUtil.isNetworkConnected(context)) {
                LogUtils2.debug("Test----Connect", "Connected");
                LiveAuthChecker.check(LiveListActivity.this);
              }
            }
            break;
        }
      }
    };

    private boolean isInitedNetChanged = true;


    public static final void startActivity(Context context) {
        Intent intent = new Intent(context, LiveListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.live_activity_live_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // The first page is requested with mBeginIndex at 0, so its response replaces the list.
        loadData();
        registerReceiver(mBroadcastReceiver, new IntentFilter("action_live_status_disable"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The banner is stopped only if initView created the header holder.
        unregisterReceiver(mBroadcastReceiver);
        if (mSupportViewHolder != null)
            mSupportViewHolder.stopBannerAutoPlay();
    }

  @Override
  protected void onResume() {
    super.onResume();
    setInitedNetChanged(true);
    registerReceiver(mNetBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Pairs with the registration in onResume; unregistering a receiver that is not registered
    // throws, so the two calls must stay balanced.
    unregisterReceiver(mNetBroadcastReceiver);
  }

  @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The list starts empty until the first successful response replaces it.
        mLiveRecyclerAdapter = new LiveRecyclerAdapter(new ArrayList<LiveItemModel>());
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mLiveRecyclerAdapter);

        // The header is inflated against the recycler for layout parameters but not attached;
        // initListener adds it to the adapter, and onTaskSuccess may later remove or re-add it.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.live_header_recycler_support, mRecyclerView, false);
        mSupportViewHolder = new SupportViewHolder(mHeaderView);

        mRecyclerView.disableWhenHorizontalMove(true);

        mBackTop.setView(mRecyclerView.getRecyclerView());
    }

    @Override
    public void initListener() {
        super.initListener();

        mRecyclerView.setPtrHandler(new RefreshCheckHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting the offset makes the refreshed response replace the list instead of
                // appending to it.
                mBeginIndex = 0;
                loadData();
            }
        });

        mRecyclerView.setOnLoadMoreListener(new CZRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more keeps the current offset, so the next page starts after the rooms
                // already shown.
                loadData();
            }
        });

        mLiveRecyclerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View convertView, int position) {
                // Which screen opens depends on the room's status, and each click is also reported
                // as an analytics event.
                LiveItemModel data = mLiveRecyclerAdapter.getItem(position);
                NavigationHelper.openLiveByStatus(convertView.getContext(), data, getSupportFragmentManager());
                TCAgent.onEvent(convertView.getContext(), "直播列表_具体直播");
            }

            @Override
            public void onItemLongClick(View convertView, int position) {

            }
        });

        mLiveRecyclerAdapter.addHeaderView(mHeaderView);
    }

    @OnClick(R.id.live_list_img_back)
    public void onClickBack(View view) {
        finish();
    }

    @OnClick(R.id.live_list_txt_publish)
    public void onClickPublish(View view) {
        NavigationHelper.publishLiveCheck(this, this);
    }

    @Override
    protected void loadData() {
        super.loadData();
        ApiManager.getInstance(this).getLiveList(this, mBeginIndex);
    }

    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
        // Both indicators are stopped after every request, because this callback does not say
        // whether a refresh or a load-more started it.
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

        LiveHomeModel liveHomeModel  = (LiveHomeModel)data;
        if (liveHomeModel != null) {
            // Only a first page decides the header: no award ranks removes it, otherwise it is
            // added back and filled; later pages just append rooms.
            if (mBeginIndex == 0) {
                if (ListUtils.isEmpty(liveHomeModel.awardRankList))
                    mLiveRecyclerAdapter.removeHeaderView();
                else
                    mLiveRecyclerAdapter.addHeaderView(mHeaderView);

                mSupportViewHolder.showPraises(liveHomeModel.awardRankList);
                mLiveRecyclerAdapter.setList(liveHomeModel.liveList);
            } else {
                mLiveRecyclerAdapter.addList(liveHomeModel.liveList);
            }

            // Example: a first page of 20 rooms moves the offset from 0 to 20, and the next
            // load-more asks for rooms from 20.
            mBeginIndex += ListUtils.sizeOf(liveHomeModel.liveList);
        }
        // Banners are refreshed from any page, first or later, whenever the response carries a
        // non-empty list; otherwise the banners already shown stay.
        if(liveHomeModel != null && !ListUtils.isEmpty(liveHomeModel.bannerList)){
            mSupportViewHolder.showBanners(liveHomeModel.bannerList);
        }
    }

    public boolean isInitedNetChanged() {
      return isInitedNetChanged;
    }

    public void setInitedNetChanged(boolean initedNetChanged) {
      isInitedNetChanged = initedNetChanged;
    }
}
