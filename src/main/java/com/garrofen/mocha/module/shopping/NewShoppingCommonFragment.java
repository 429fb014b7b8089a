/*
 * Paged shopping list for one tab. It loads Shopping results through ApiManager using the tab id,
 * the sort choice and the in-store flag. Banners appear as a header and items appear in a
 * two-column grid. mBeginIndex is the paging offset shared by refresh, load-more, sorting and
 * restore: when it is 0 the next result replaces the list, otherwise the result's commodities are
 * appended. onTaskSuccess applies each result and moves the offset forward, and onTaskFinish stops
 * both loading indicators. The items, offset, tab, last Shopping and scroll position are saved so
 * the list can be rebuilt without a request.
 */
package com.garrofen.mocha.module.shopping;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseNetFragment;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.IShoppingItemType;
import com.garrofen.mocha.model.shopping.CommodityOrderByModel;
import com.garrofen.mocha.model.shopping.OrderByList;
import com.garrofen.mocha.model.shopping.Seckill;
import com.garrofen.mocha.model.shopping.Shopping;
import com.garrofen.mocha.model.shopping.SubjectCommodity;
import com.garrofen.mocha.model.shopping.TabModel;
import com.garrofen.mocha.module.shopping.adapter.NewShoppingAdapter;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.VSwipeRefreshLayout;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewShoppingCommonFragment extends BaseNetFragment {
    /**
     * Used as the key for both the fragment argument and the saved-state entry, so initTag and the
     * restore code read the same tab.
     */
    public static final String KEY_TAG = "tag";
    public static final String KEY_UMENG_RESULT = "umeng_result";

    @BindView(R.id.shopping_common_recycler)
    CZRefreshRecyclerView mRecyclerView;
    @BindView(R.id.shopping_refresh)
    VSwipeRefreshLayout mRefresh;
    @BindView(R.id.back_to_top)
    RecyclerViewBackTop mBackTop;
    @BindView(R.id.empty_tip)
    TextView mTip;
    /**
     * Banner header view. It is kept across view rebuilds when the fragment instance survives, so
     * initRecyclerView detaches it from any old parent.
     */
    private View mHeaderV;
    private TabModel mTag;
    private ShoppingTopViewHolder mTopViewHolder;
    private NewShoppingAdapter mAdapter;
    private ShoppingDivider mShoppingDivier;
    private Shopping mShopping;
    /**
     * Offset sent with the next request. The value 0 means the result replaces the list, and any
     * other value means it is appended.
     */
    private int mBeginIndex = 0;
    private PopupWindow mPopu;
    /**
     * 1 when the in-store checkbox was checked at the last sort click, otherwise 0. It is sent
     * with every request.
     */
    private int inStoreChoice = 0;
    /**
     * Index of the sort entry chosen in the popup. It is sent with every request and passed to the
     * popup adapter so the current entry can be shown.
     */
    private int orderByListChoice = 0;
    /**
     * Scroll state taken in onPause or from the saved bundle. It is applied at the end of init,
     * after the adapter has its items.
     */
    private Parcelable mRecyclerViewState;
    private int mCommodityPosition = 0;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.shopping_new_activity;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (mRecyclerView != null) {
            outState.putParcelable("RecyclerViewState", mRecyclerView.getRecyclerView().onSaveInstanceState());
            // The cast requires the adapter's list object to be Serializable, otherwise it throws
            // ClassCastException. The adapter is used here without a null check, relying on the
            // mRecyclerView guard.
            outState.putSerializable("data", (Serializable) mAdapter.getData());
        }
        outState.putInt("mBeginIndex", mBeginIndex);
        outState.putSerializable("tag", mTag);
        outState.putInt("CommodityPosition", mCommodityPosition);
        outState.putSerializable("shopping", mShopping);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the scroll position so that a rebuilt view can return to it even when no instance
        // state is saved.
        mRecyclerViewState = mRecyclerView.getRecyclerView().onSaveInstanceState();
    }

    @Override
    protected void init(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        super.init(inflater, view, savedInstanceState);
        // The full loading layout stays up until a load finishes, unless the restore branch below
        // hides it.
        showFullLoadingLayout();
        if (savedInstanceState != null) {
            mTag = (TabModel) savedInstanceState.getSerializable(KEY_TAG);
            mRecyclerViewState = savedInstanceState.getParcelable("RecyclerViewState");
            mBeginIndex = savedInstanceState.getInt("mBeginIndex");
            mCommodityPosition = savedInstanceState.getInt("CommodityPosition");
            mShopping = (Shopping) savedInstanceState.getSerializable("shopping");
        }
        // The tab from the arguments replaces the saved one when present. This requires
        // getArguments() to be non-null.
        initTag();
        // With a saved Shopping, the list is rebuilt without a network call. mBeginIndex is set
        // to 0 while setupRecycler replaces the list, then the saved items and offset are restored.
        if (mShopping != null) {
            // No request is made on this path, so the loading layout is hidden right away.
            hideLoadingLayout();
            if (mHeaderV == null) {
                mHeaderV = inflater.inflate(R.layout.activity_shopping_flipper_container, null, false);
            }
            if (mTopViewHolder == null) {
                mTopViewHolder = new ShoppingTopViewHolder(mHeaderV);
            }
            // A kept fragment whose view is rebuilt still has its old adapter's items.
            List<IShoppingItemType> savedData = savedInstanceState != null
                    ? (List<IShoppingItemType>) savedInstanceState.getSerializable("data")
                    : mAdapter != null ? mAdapter.getData() : null;
            // savedData has to be read before this call, because initRecyclerView replaces
            // mAdapter with a new adapter on an empty list.
            initRecyclerView();
            int savedBeginIndex = mBeginIndex;
            mBeginIndex = 0;
            // With the offset at 0 this calls setData, which rebuilds the banner header and the
            // Shopping content. The saved items then overwrite the adapter list so appended pages
            // come back too.
            setupRecycler(mShopping);
            if (savedData != null) {
                mAdapter.getData().clear();
                mAdapter.getData().addAll(savedData);
                mAdapter.notifyDataSetChanged();
                // The empty tip follows the restored item count, not the count from the Shopping
                // passed to setupRecycler.
                mTip.setVisibility(mAdapter.getAdapterItemCount() == 0 ? View.VISIBLE : View.GONE);
                mBeginIndex = savedBeginIndex;
            }
        } else {
            mHeaderV = inflater.inflate(R.layout.activity_shopping_flipper_container, null, false);
            mTopViewHolder = new ShoppingTopViewHolder(mHeaderV);
            initRecyclerView();
            loadData();
        }
        // Restoring the scroll state after the adapter is filled lets the layout manager scroll to
        // an item that exists.
        if (mRecyclerViewState != null) {
            mRecyclerView.getRecyclerView().onRestoreInstanceState(mRecyclerViewState);
        }
    }

    private void initTag() {
        // getArguments() must not be null here or this line throws.
        Serializable tag = getArguments().getSerializable(KEY_TAG);
        if (null != tag) {
            mTag = (TabModel) tag;
        }
    }

    /**
     * Creates a new adapter and grid, adds a divider decoration, and connects refresh, load-more
     * and click handlers. Every callback reads mAdapter and the shared paging fields, so they all
     * act on the newest adapter.
     */
    private void initRecyclerView() {
        List<IShoppingItemType> datas = new ArrayList<>();
        mAdapter = new NewShoppingAdapter(datas);
        mAdapter.setTabModelId(mTag.id);

        mShoppingDivier = new ShoppingDivider(mContext);
        mRecyclerView.addItemDecoration(mShoppingDivier);
        // The header may still be attached to an earlier list. Detaching it avoids the error
        // Android raises when a view that already has a parent is added again.
        if (mHeaderV.getParent() != null) {
            ((ViewGroup) mHeaderV.getParent()).removeView(mHeaderV);
        }
        final GridLayoutManager mGrid = new GridLayoutManager(mContext, 2);
        mRecyclerView.setLayoutManager(mGrid);
        mRecyclerView.setAdapter(mAdapter);
        mBackTop.setView(mRecyclerView.getRecyclerView());
        // Header, footer and other non-normal rows span both columns. A normal item whose type is
        // 1 takes one column and any other type takes both. For example, with a header present,
        // position 3 looks up type index 2, and if that type is 1 the item is half width.
        mGrid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int spanSize = 2;
                if (mAdapter.isNormalItemType(position)) {
                    int type = mAdapter.hasHeaderView() ? position - 1 : position;
                    spanSize = (mAdapter.getNewItemViewType(type) == 1 ? 1 : 2);
                }
                return spanSize;
            }
        });
        mRecyclerView.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Returning false turns off the Ptr frame's pull-to-refresh, so refreshing only
                // comes from mRefresh.
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

            }
        });

        mRefresh.setColorSchemeColors(getResources().getColor(R.color.mocha));

        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Setting the offset to 0 makes the reply replace the list and banners instead of
                // appending to them.
                mBeginIndex = 0;
                loadData();
            }
        });

        mRecyclerView.setOnLoadMoreListener(new CZRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The offset is not reset, so the request starts after the items already loaded
                // and the reply is appended.
                loadData();
            }
        });

        mAdapter.setOnSeckillItemClickListener(new NewShoppingAdapter.OnSeckillItemClickListener() {
            @Override
            public void onSeckillItemClick(Seckill commodity) {
                TCAgent.onEvent(mContext, "商品详情页（拔草来源）总点击次数");
                // The detail screen is opened for a result on the parent fragment, so the result
                // goes to the parent and not to this fragment.
                ShoppingDetailActivity.openDetailForResult(getParentFragment(), commodity.commodityID, 1030);
            }
        });

        mAdapter.setOnSubjectCommodityItemClickListener(new NewShoppingAdapter.OnSubjectCommodityItemClickListener() {
            @Override
            public void onSubjectCommodityItemClickListener(SubjectCommodity commodity) {
                //普通商品
                if (1 == commodity.targetType) {
                    ShoppingDetailActivity.openDetailForResult(getParentFragment(), commodity.id, 1030);
                }
                //秒杀商品
                else if (2 == commodity.targetType) {
                    ShoppingDetailActivity.openSeckill(mContext, commodity.id);
                }
            }
        });

        mAdapter.setOnHaveCommodityClickListener(new NewShoppingAdapter.onHaveCommodityClickListener() {
            @Override
            public void onOrderByClick(ImageView Iv_Order, RelativeLayout mLayout_Sort, CheckBox checkBox, boolean isInstore, CommodityOrderByModel commodityOrderByModel, View tab) {
                // Both filters are updated on every click. The in-store case reloads right away,
                // and the sort case reloads only when an entry is picked in the popup.
                inStoreChoice = checkBox.isChecked() ? 1 : 0;
                orderByListChoice = commodityOrderByModel.orderByListChoice;
                if (isInstore) {
                    mBeginIndex = 0;
                    showLoadingLayout();
                    loadData();
                } else {
                    showPopuWindows(tab, Iv_Order, mLayout_Sort, commodityOrderByModel.orderByList);
                }
            }
        });

        mAdapter.setOnCommodityClickListener(new NewShoppingAdapter.onCommodityClickListener() {
            @Override
            public void onItemClick(int position) {
                TCAgent.onEvent(mContext, "商品详情页（拔草来源）总点击次数");
                // Without a parent fragment the detail screen opens without asking for a result.
                // The adapter's position argument is passed on as the commodity id.
                if (null == getParentFragment()) {
                    ShoppingDetailActivity.openDetail(mContext, position);
                } else {
                    ShoppingDetailActivity.openDetailForResult(getParentFragment(), position, 1030);
                }

            }
        });
    }

    @Override
    protected void loadData() {
        // This fragment is the callback, so the reply arrives through onTaskSuccess or
        // onTaskFailed followed by onTaskFinish.
        ApiManager.getInstance(getActivity()).loadShoppingData(mBeginIndex, mTag.id, orderByListChoice, inStoreChoice, this);
    }

    @Override
    public void onTaskSuccess(Object result) {
        super.onTaskSuccess(result);
        // A null result leaves the list and the offset unchanged.
        if (null != result) {
            mShopping = ((Shopping) result);
            setupRecycler(mShopping);
            // An empty page still updates the list through setupRecycler but does not move the
            // offset, so the next load-more asks for the same offset again.
            if (mShopping.commodityList == null || mShopping.commodityList.size() == 0) {
                return;
            }
            // The offset grows by the page size. For example, 20 items from offset 0 give 20, and
            // a second page of 20 gives 40.
            mBeginIndex += ((Shopping) result).commodityList.size();
        }
    }

    private void setupRecycler(Shopping mShopping) {
        // The header is added only when the reply has banners. The parameter hides the field of
        // the same name.
        if (null == mShopping.bannerList || mShopping.bannerList.size() == 0) {
        } else {
            mTopViewHolder.setBanners(mShopping.bannerList);
            mAdapter.addHeaderView(mHeaderV);
        }
        //刷新
        if (mBeginIndex == 0) {
            mAdapter.setData(mShopping);
        }
        // 加载更多
        else {
            // Appending adds only commodityList, so banner or other Shopping content in a later
            // page is ignored.
            ListUtils.addAllIfNotNull(mShopping.commodityList, mAdapter.getData());
            mAdapter.notifyDataSetChanged();
        }
        // The tip shows when the adapter has no items after the update.
        if (mAdapter.getAdapterItemCount() == 0) {
            mTip.setVisibility(View.VISIBLE);

        } else {
            mTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTaskFailed(GsonModel result) {
        super.onTaskFailed(result);
    }

    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
        // Both indicators are stopped whether the load came from a swipe, a load-more, a sort or
        // the first load.
        mRefresh.setRefreshing(false);
        mRecyclerView.stopLoadMore();
    }

    /**
     * 列表popupWindows,自定义样式
     */
    private void showPopuWindows(View view, final ImageView mIv_Order, final RelativeLayout mLayout_Sort, final List<OrderByList> commodityOrderByModel) {
        //加载popwindow的布局样式
        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.shopping_layout_have_commodity_popuwindow, null);
        // The popup covers the whole window and is focusable, so it takes input while it is open.
        mPopu = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        //设置popuwindow以外点击隐藏
        mPopu.setTouchable(true);
        mPopu.setOutsideTouchable(true);
        // Giving the popup a background drawable lets Android dismiss it on a touch outside it.
        mPopu.setBackgroundDrawable(new BitmapDrawable());
        //获取popwindow上的关闭点击按钮，点击关闭popuwindow窗口
        ImageView mIv_Popu = (ImageView) popupView.findViewById(R.id.Iv_Popu);
        mIv_Popu.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                mPopu.dismiss();
            }
        });
        // The sort icon changes and the sort bar is hidden while the popup is open. Both are
        // restored by an item pick or by the dismiss listener.
        mIv_Order.setBackgroundResource(R.drawable.found_best_sort_expansion);
        mLayout_Sort.setVisibility(View.INVISIBLE);
        RecyclerView recyclerView = (RecyclerView) popupView.findViewById(R.id.recylerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The current choice is passed in so the adapter can mark the selected entry.
        ShoppingHaveCommodityPopAdapter adapter = new ShoppingHaveCommodityPopAdapter(commodityOrderByModel, orderByListChoice, mContext);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ShoppingHaveCommodityPopAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int pos) {
                // Picking an entry stores its index as the sort choice, resets the offset and
                // reloads, so the reply replaces the list.
                mBeginIndex = 0;
                mIv_Order.setBackgroundResource(R.drawable.found_best_sort);
                mLayout_Sort.setVisibility(View.VISIBLE);
                orderByListChoice = pos;
                showLoadingLayout();
                loadData();
                mPopu.dismiss();
            }
        });
        PopupWindow popupWindow = mPopu;
        // The popup appears 8 dp below the anchor tab.
        int offsetY = ViewUtil.dpToPx(mContext, 8.0F);
        if (!(popupWindow instanceof PopupWindow)) {
            popupWindow.showAsDropDown(view, 0, offsetY);
        } else {
            VdsAgent.showAsDropDown(popupWindow, view, 0, offsetY);
        }
        // Dismissing by the close button, an outside touch or an item pick all end here and
        // restore the sort icon and bar.
        mPopu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mIv_Order.setBackgroundResource(R.drawable.found_best_sort);
                mLayout_Sort.setVisibility(View.VISIBLE);
                mPopu.dismiss();
            }
        });
    }
}
