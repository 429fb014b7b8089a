/*
 * Lists the user's shopping cart and keeps a bottom bar showing the selected count, total and
 * savings in step with the rows' check boxes. Cart data is fetched through ApiManager on first
 * open and on pull-to-refresh, arrives in onTaskSuccess, and is rendered by setData. A saved
 * ShoppingCartModel skips the fetch after recreation. The adapter reports check changes to
 * setBottomBar. onPay sends the checked rows to createOrder, opens order confirmation on success
 * and finishes with RESULT_OK.
 */
package com.garrofen.mocha.module.shopping;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseNetActivity;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.shopping.CreateOrderCommodityModel;
import com.garrofen.mocha.model.shopping.cart.CartModel;
import com.garrofen.mocha.model.shopping.cart.ShoppingCartItemModel;
import com.garrofen.mocha.model.shopping.cart.ShoppingCartModel;
import com.garrofen.mocha.model.shopping.order.OrderInfoModel;
import com.garrofen.mocha.module.shopping.order.OrderDetailActivity;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.utils.NavigationHelper;
import com.garrofen.mocha.utils.PreferenceUtils;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.forum.view.RefreshListView;
import com.garrofen.mocha.widget.RefreshListViewListener;
import com.garrofen.mocha.widget.TitleBar;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ShoppingCartActivity extends BaseNetActivity {

    @BindView(com.alibaba.mobileim.R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.list_view)
    RefreshListView mListView;
    @BindView(R.id.shopping_cart_pay)
    TextView mPay;
    @BindView(R.id.shopping_cart_total_pay)
    TextView mTotalPay;
    @BindView(R.id.shopping_cart_save)
    TextView mSave;

    @BindView(R.id.empty)
    View mEmpty;
    private ShoppingCartAdapter mAdapter;

    private ShoppingCartModel mData;
    private List<ShoppingCartItemModel> mItemList;

    @OnClick(R.id.shopping_cart_pay)
    void onPay() {
        TCAgent.onEvent(this,"购物车下单按钮点击次数");
        // mItemList is null until setData has run, so a tap before the first load does nothing.
        if (mItemList != null) {
            List<CreateOrderCommodityModel> list = new ArrayList<CreateOrderCommodityModel>();
            for (ShoppingCartItemModel model : mItemList) {
                // only checked entries of type 0 are ordered
                if (model.type == 0 && model.isCheck) {
                    CartModel cart = model.cart;
                    // Rows without a cart record are skipped rather than failing the order.
                    if (cart != null) {
                        CreateOrderCommodityModel item = new CreateOrderCommodityModel();
                        item.cartID = cart.id;
                        item.resultCount = cart.resultCount;
                        item.commodityID = cart.commodityID;
                        item.commodityPropValueID = cart.commodityPropValueID;
                        list.add(item);
                    }
                }
            }
            // When nothing is checked, no request is sent and no loading layout is shown.
            if (list.size() > 0) {
                showLoadingLayout();
                ApiManager.getInstance(this).createOrder(5, 0, true, list, new ApiManager.ResultCallBack() {
                    @Override
                    public void onTaskSuccess(Object result) {
                        // On success the confirmation screen receives the OrderInfoModel, and this
                        // screen closes with RESULT_OK.
                        OrderDetailActivity.openOrderConfirm(ShoppingCartActivity.this, (OrderInfoModel) result);
                        setResult(RESULT_OK);
                        ShoppingCartActivity.this.finish();
                    }

                    @Override
                    public void onTaskFailed(GsonModel failedModel) {
                    }

                    // RESULT_OK is also set here, not only on success, so callers such as
                    // NewTopicDetailActivity refetch their cart badge after any attempt.
                    @Override
                    public void onTaskFinish() {
                        hideLoadingLayout();
                        setResult(RESULT_OK);
                    }
                });
            }
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.shopping_cart_activity;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the raw ShoppingCartModel is saved; setData rebuilds the row list from it in init.
        outState.putSerializable("data", mData);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        TCAgent.onEvent(this,"购物车点击次数");
        // The customer-service button stays unless the showKefu preference, which defaults to 1,
        // holds another value.
        if (PreferenceUtils.getInt(mContext, "showKefu", 1) != 1) {
            mTitleBar.hideRightButton();
        }
        mTitleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }

            @Override
            public void onRightBtnClick(View view) {
                NavigationHelper.openPreSaleService(ShoppingCartActivity.this, "售前客服", "购物车");
            }
        });

        // The 20dp footer is added as a non-selectable row with no data, leaving space below the
        // last item.
        mListView.addFooterView(LayoutInflater.from(this).inflate(R.layout.listview_footer_20dp, mListView, false), null, false);
        mAdapter = new ShoppingCartAdapter(this);
        mListView.setAdapter(mAdapter);
        // Each check change recomputes the bottom bar from the count and sums the adapter reports.
        mAdapter.setOnCheckItemChangeListener(new ShoppingCartAdapter.OnCheckItemChangeListener() {
            @Override
            public void onCheckItemChange(int count, double totalMoney, double saveMoney) {
                setBottomBar(count, totalMoney, saveMoney);
            }
        });
        mListView.setListViewListener(new RefreshListViewListener() {
            @Override
            public void onBeforeChangeHeight() {

            }

            @Override
            public void onRefresh() {
                loadData();
            }

            @Override
            public void onLoadMore() {
            }
        });

        if (savedInstanceState != null) {
            mData = (ShoppingCartModel) savedInstanceState.getSerializable("data");
        }

        // Restored data is shown without a request; otherwise the cart is fetched.
        if (mData == null) {
            loadData();
        } else {
            setData();
        }
    }

    public void refresh() {
        mListView.startRefresh(true);
    }

    @Override
    protected void loadData() {
        ApiManager.getInstance(this).loadShoppingCartData(this);
    }

    @Override
    public void onTaskSuccess(Object result) {
        super.onTaskSuccess(result);
        mData = (ShoppingCartModel) result;
        setData();
    }

    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
        // Stops the pull-to-refresh indicator when the request ends.
        mListView.stopRefresh();
    }

    private void setData() {
        // The builder turns mData into the adapter's row models; a null or empty result takes the
        // empty branch.
        CartItemListBuilder builder = new CartItemListBuilder(mData);
        mItemList = builder.buildItems();

        if (!ListUtils.isEmpty(mItemList)) {
            mEmpty.setVisibility(View.GONE);
            mAdapter.setData(mItemList);
            mAdapter.notifyDataSetChanged();
        } else {
            // On an empty cart the rows and the bottom bar's totals are cleared and the empty view
            // is shown.
            mEmpty.setVisibility(View.VISIBLE);
            mAdapter.setData(new ArrayList<ShoppingCartItemModel>());
            mAdapter.notifyDataSetChanged();
        }
    }

    private void setBottomBar(int count, double totalMoney, double saveMoney) {
        // The pay label shows the checked count and is disabled at 0, so onPay cannot run with
        // nothing selected.
        mPay.setText(String.format(getString(R.string.pay), count));
        mPay.setEnabled(count != 0);

        // "0.##" keeps at most two decimals and drops trailing zeros: 12.0 becomes "12", 12.5
        // stays "12.5", and 3.456 rounds to "3.46".
        DecimalFormat format = new DecimalFormat("0.##");
        mSave.setText(String.format(getString(R.string.shopping_cart_save), format.format(saveMoney)));
        SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.shopping_cart_total_pay));
        // The grey span covers only the label text. The ￥ sign and amount appended after it, such
        // as "￥99.5", fall outside the exclusive span and keep the view's own colour.
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.mocha_text_dark_grey)), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append("￥").append(format.format(totalMoney));
        mTotalPay.setText(builder);
        // When the saving is not a valid price, the saving line is hidden and the total's bottom
        // margin drops to 22dp. Otherwise the line shows and the total sits 30dp up to make room
        // for it.
        if (PriceRules.isInvalidPrice(saveMoney)) {
            mSave.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTotalPay.getLayoutParams();
            params.bottomMargin = ViewUtil.dpToPx(this, 22.0F);
            mTotalPay.setLayoutParams(params);
        } else {
            mSave.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTotalPay.getLayoutParams();
            params.bottomMargin = ViewUtil.dpToPx(this, 30.0F);
            mTotalPay.setLayoutParams(params);
            mSave.setText(String.format(getString(R.string.shopping_cart_save), format.format(saveMoney)));
        }
    }
}
