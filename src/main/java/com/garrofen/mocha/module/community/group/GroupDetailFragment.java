/*
 * Shows one group's feed in a paged list, either the full list or the hot list, depending on the
 * page status passed to newInstance. The first page comes from loadData, whose getGroupInfo result
 * carries both lists, and onTaskSuccess shows the one matching mStatus. setData lets a host push a
 * list in directly, creating the adapter if initView has not run yet. Scrolling to the end fires
 * loadMore, which asks for a further page starting at the adapter's current item count and appends
 * it. Every list received is first passed through AlreadyManager.refreshAlready.
 */
package com.garrofen.mocha.module.community.group;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.app.FragmentInPager;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.community.FeedModel;
import com.garrofen.mocha.model.group.GroupDetailModel;
import com.garrofen.mocha.module.already.AlreadyManager;
import com.garrofen.mocha.module.community.FeedItemClickListener;
import com.garrofen.mocha.module.community.adapter.FeedRecyclerAdapter;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.TopDivider;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class GroupDetailFragment extends FragmentInPager{

    /**
     * Argument key for the page status. The group id travels under the literal key "group_id",
     * which initData reads back with the same literal.
     */
    private static final String PAGE_STATUS = "page_status";

    /**
     * Values for mStatus. PAGE_STATUS_ALL selects allDataList in onTaskSuccess, and any other
     * value falls through to hotDataList.
     */
    public static final int PAGE_STATUS_ALL = 1;
    public static final int PAGE_STATUS_HOT = 2;

    @BindView(R.id.recycler_view)
    CZRecyclerView mRecyclerView;
    @BindView(R.id.back_top)
    RecyclerViewBackTop mBacktop;

    private int mGroupId;

    private FeedRecyclerAdapter mFeedAdapter;

    /**
     * Offset sent to loadGroupInfoPage. It is set to the adapter's item count just before each
     * loadMore, so with 20 feeds shown the next request starts at 20.
     */
    private int mBeginIndex;

    //pageStatus 1 全部，2 热门
    private int mStatus;

    /**
     * The arguments go in a Bundle so they survive fragment re-creation. initData reads them back,
     * so the keys used here and there must match.
     */
    public static GroupDetailFragment newInstance(int groupId, int pageStatus){
        Bundle bundle = new Bundle();
        bundle.putInt("group_id", groupId);
        bundle.putInt(PAGE_STATUS, pageStatus);
        GroupDetailFragment fragment = new GroupDetailFragment();
        fragment.setArguments(bundle);

        return fragment;
    }


    @Override
    protected int getContentViewLayoutId() {
        return R.layout.group_detail_fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initData expects the fragment to have been made through newInstance, which is what sets
        // the arguments read here.
        Bundle bundle = getArguments();
        mGroupId = bundle.getInt("group_id");
        mStatus = bundle.getInt(PAGE_STATUS);

    }

    @Override
    public void initView(View view) {
        hideLoadingLayout();

        // The adapter starts empty unless setData came before the page was attached; later pages
        // are appended by loadMore.
        if (mFeedAdapter == null) {
            mFeedAdapter = new FeedRecyclerAdapter(new ArrayList<FeedModel>(), true);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new TopDivider(mContext, R.drawable.group_divider));
        mRecyclerView.setAdapter(mFeedAdapter);

        // mBacktop is given the recycler view after the adapter is set, so it acts on the list
        // shown here.
        mBacktop.setView(mRecyclerView);
    }

    @Override
    public void initListener() {

        mRecyclerView.setOnLoadMoreListener(new CZRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The offset is taken from the adapter count at the moment loading starts. The
                // next page therefore follows on from what is already shown, including items
                // placed by setData or onTaskSuccess.
                mBeginIndex = mFeedAdapter.getAdapterItemCount();
                loadMore();
            }
        });

        if(mFeedAdapter != null){
            // FeedItemClickListener is built around this same adapter, so clicks refer to the
            // feeds it currently holds.
            mFeedAdapter.setOnItemClickListener(new FeedItemClickListener(mFeedAdapter));
        }
    }

    /**
     * Replaces the shown feeds with dataList. When ListUtils.isEmpty reports the list empty, it
     * shows the no-data view and clears any items already shown. A non-empty list hides the
     * no-data view only if the adapter had no items before.
     */
    public void setData(List<FeedModel> dataList){
        // Creating the adapter here lets setData run before initView. initView then keeps this
        // adapter instead of making a new one.
        if(mFeedAdapter == null){
            mFeedAdapter = new FeedRecyclerAdapter(new ArrayList<FeedModel>(), true);
        }
        if(ListUtils.isEmpty(dataList)){
            showNoDataView(true);
            if(mFeedAdapter.getAdapterItemCount() != 0){
                mFeedAdapter.clearList();
            }
        }else{
            if(mFeedAdapter.getAdapterItemCount() == 0){
                showNoDataView(false);
            }
            mFeedAdapter.setList(dataList);
        }
    }

    @Override
    protected void loadData() {
        // The fragment passes itself as the callback, so the result arrives in onTaskSuccess,
        // onTaskFinish or onTaskFailed below.
        ApiManager.getInstance(mContext).getGroupInfo(mGroupId, this);
    }

    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
    }

    @Override
    public void onTaskSuccess(Object object) {
        super.onTaskSuccess(object);
        final GroupDetailModel groupDetailModel = (GroupDetailModel) object;

        // Both lists are refreshed through AlreadyManager, even the one this page does not show.
        AlreadyManager.getInstance(getContext()).refreshAlready(groupDetailModel.allDataList);
        AlreadyManager.getInstance(getContext()).refreshAlready(groupDetailModel.hotDataList);

        // Only the list for this page's status is shown. For example, with mStatus 2 the hot list
        // is used. An empty list shows the no-data view and leaves the adapter as it was.
        if (mStatus == PAGE_STATUS_ALL){
            if(!ListUtils.isEmpty(groupDetailModel.allDataList)) {
                mFeedAdapter.setList(groupDetailModel.allDataList);
            }else {
                showNoDataView(true);
            }
        }else {
            if(!ListUtils.isEmpty(groupDetailModel.hotDataList)) {
                mFeedAdapter.setList(groupDetailModel.hotDataList);
            }else  {
                showNoDataView(true);
            }
        }

    }

    @Override
    public void onTaskFailed(GsonModel gsonModel) {
        super.onTaskFailed(gsonModel);
    }



    private void loadMore(){
        // Results arrive in this anonymous ResultCallBack, not in the fragment's own
        // onTaskSuccess, so a page is appended instead of replacing the list.
        ApiManager.getInstance(mContext).loadGroupInfoPage(mGroupId,mBeginIndex ,mStatus,new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object result) {
                final List<FeedModel> dataList = (List<FeedModel>) result;
                AlreadyManager.getInstance(getContext()).refreshAlready(dataList);
                // An empty page appends nothing, and onTaskFinish still ends the load-more state.
                if(!ListUtils.isEmpty(dataList)){
                    mFeedAdapter.addList(dataList);
                }
            }

            @Override
            public void onTaskFinish() {
                // Ends the list's load-more state once the request finishes, whatever its outcome.
                mRecyclerView.stopLoadMore();
            }

            @Override
            public void onTaskFailed(GsonModel gsonModel) {

            }
        });
    }

}
