/*
 * Adapts a flat list of cart rows to a ListView, choosing one of four row layouts from each row's
 * type field and reusing view holders stored in the recycled view's tag. Commodity and
 * shipping-type holders receive the adapter itself, so they can read the list, check whether an
 * update is in flight and call back into it. Quantity changes are sent to the server through
 * requestUpdateCommodity; on failure the count is shifted back by one and the next subtotal row
 * below is adjusted. Data changes and subtotal adjustments end in calculateTotal, which pushes the
 * checked count, total and savings to the listener.
 */
package com.garrofen.mocha.module.shopping;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.shopping.cart.CartModel;
import com.garrofen.mocha.model.shopping.cart.ShoppingCartItemModel;
import com.garrofen.mocha.module.shopping.adapter.viewholder.cart.CommodityViewHolder;
import com.garrofen.mocha.module.shopping.adapter.viewholder.cart.SetTitleViewHolder;
import com.garrofen.mocha.module.shopping.adapter.viewholder.cart.ShippingTypeViewHolder;
import com.garrofen.mocha.module.shopping.adapter.viewholder.cart.SubtotalViewHolder;
import com.garrofen.mocha.utils.PriceMath;
import com.garrofen.mocha.web.ApiManager;

import java.util.List;

/**
 * 购物车ListView数据适配器
 * 
 * 主要负责：购物车数据的显示、数据的更新、选中商品总价计算等
 * 
 */
public class ShoppingCartAdapter extends BaseAdapter implements ICartAdapter {

    private List<ShoppingCartItemModel> mData;
    /**
     * Built in the constructor while mData is still null; setData later hands it the real list
     * through setItems.
     */
    private CartItemsCalculator mCartPriceCalculator;
    private MyImageLoader mImageLoader;
    private Context mContext;
    private OnCheckItemChangeListener mListener;
    /**
     * True from the moment a quantity request is sent until its onTaskFinish callback runs;
     * holders can read it through isCartUpdating.
     */
    private boolean mIsCartUpdating;


    /**
     * item type
     */
    public final static int TYPE_CART_ITEM = 0;     // 商品item
    /**
     * The type constants must stay within 0 to 3, because getViewTypeCount returns 4 and ListView
     * needs every view type below that count.
     */
    public final static int TYPE_STORE_HOUSE = 1;   // 店铺名称
    public final static int TYPE_SUBTOTAL = 2;      // 总计
    public final static int TYPE_COMMODITY_SET_TITLE = 3;   // 商品套装


    public ShoppingCartAdapter(Context context) {
        mContext = context;
        mImageLoader = MyImageLoader.getInstance(mContext);
        // getData() still returns null at this point, so the calculator starts without items.
        mCartPriceCalculator = new CartItemsCalculator(getData());
    }

    public void setData(List<ShoppingCartItemModel> data) {
        mData = data;
        mCartPriceCalculator.setItems(mData);
        // Totals are reported right away, but only if a listener is already set; setting the
        // listener after setData reports nothing until the next calculateTotal call.
        calculateTotal();
    }

    public void setOnCheckItemChangeListener(OnCheckItemChangeListener listener) {
        mListener = listener;
    }

    @Override
    public List<ShoppingCartItemModel> getData() {
        return mData;
    }

    @Override
    public boolean isCartUpdating() {
        return mIsCartUpdating;
    }

    @Override
    public CartItemsCalculator getCartPriceCalculator() {
        return mCartPriceCalculator;
    }

    /**
     * 各商品选中总价计算
     */
    @Override
    public void calculateTotal() {
        // Without data or a listener there is nowhere to read from or report to, so the summary is
        // not computed at all.
        if (mData == null || mListener == null) {
            return;
        }
        CartItemsCalculator.CartSummary cartSummary = mCartPriceCalculator.calcTotalSummary();
        int count = cartSummary.count;
        double totalPrice = cartSummary.totalPrice;
        double savePrice = cartSummary.savePrice;
        mListener.onCheckItemChange(count, totalPrice, savePrice);
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Rows are not exposed here; callers read them through getData().
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of TYPE_ constants handled in getView.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        if (mData == null) {
            return 0;
        }
        // The row's own type field decides the layout, so every row must carry one of the four
        // TYPE_ values.
        return mData.get(position).type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ListView only passes back a recycled view of the same type, so the tag cast in each
        // branch matches the holder that branch created.
        switch (getItemViewType(position)) {
            case TYPE_CART_ITEM: {
                CommodityViewHolder holder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.shopping_cart_listview_item, parent, false);
                    holder = new CommodityViewHolder(convertView, this);
                    convertView.setTag(holder);
                } else {
                    holder = (CommodityViewHolder) convertView.getTag();
                }
                holder.bind(position);
                break;
            }

            case TYPE_STORE_HOUSE: {
                ShippingTypeViewHolder holder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.shopping_cart_item_shipping_type, parent, false);
                    holder = new ShippingTypeViewHolder(convertView, this);
                    convertView.setTag(holder);
                } else {
                    holder = (ShippingTypeViewHolder) convertView.getTag();
                }
                holder.bind(position);
                break;
            }
            case TYPE_SUBTOTAL: {
                SubtotalViewHolder holder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.shopping_cart_listview_footer, parent, false);
                    holder = new SubtotalViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (SubtotalViewHolder) convertView.getTag();
                }
                // Subtotal and set-title holders are bound to the row model directly, while
                // commodity and shipping holders are bound by position through the adapter.
                holder.bind(mData.get(position));
                break;
            }

            case TYPE_COMMODITY_SET_TITLE: {
                SetTitleViewHolder holder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.shopping_cart_item_set_title, parent, false);
                    holder = new SetTitleViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (SetTitleViewHolder) convertView.getTag();
                }
                holder.bind(mData.get(position));
                break;
            }

            // A type outside the four constants gets an empty plain View.
            default: {
                if (convertView == null) {
                    convertView = new View(mContext);
                }
                break;
            }
        }
        return convertView;
    }

    @Override
    public void requestUpdateCommodity(final CartModel model, final int index, final boolean isDelete) {
        if (model == null) {
            return;
        }

        mIsCartUpdating = true;
        // The server receives model.resultCount as it stands when this is called.
        ApiManager.getInstance(mContext).updateCart(model.id, model.resultCount, new ApiManager.ResultCallBack() {

            @Override
            public void onTaskSuccess(Object result) {

            }

            @Override
            public void onTaskFailed(GsonModel result) {
                // 更新失败时回滚数量
                if (isDelete) {
                    // The rollback direction follows isDelete, for example, with isDelete true a
                    // count of 3 becomes 2 and the subtotal is then updated with isAdd false.
                    model.resultCount = model.resultCount - 1;
                } else {
                    model.resultCount = model.resultCount + 1;
                }
                // The inverse of isDelete is passed as isAdd, so the subtotal moves by one unit
                // price in the same direction as the count change just made.
                onCommodityItemUpdate(model, index, !isDelete);
                notifyDataSetChanged();
            }

            @Override
            public void onTaskFinish() {
                // Clears the flag set before the request so holders see the cart as idle again.
                mIsCartUpdating = false;
            }
        });
    }

    @Override
    public void onCommodityItemUpdate(CartModel model, final int position, final boolean isAdd) {
        // 购物车更新时，修改店铺内商品总价
        if (model.propPrice != null) {
            // Prices of a single unit, so each call moves the subtotal by exactly one item.
            double price = model.propPrice.salePrice;
            double originPrice = model.propPrice.originPrice;
            // 寻找到小计的位置
            int totalPos = position + 1;
            // Scans forward from the row after position until a subtotal row or the end of the
            // list; with rows 4 commodity and 5 subtotal and position 3, totalPos ends at 5.
            while (!(totalPos < 0 || totalPos >= mData.size() || mData.get(totalPos).type == ShoppingCartAdapter.TYPE_SUBTOTAL)) {
                totalPos++;
            }
            // If no subtotal row follows, totalPos equals the list size and no subtotal is
            // changed.
            if (0 <= totalPos && totalPos < mData.size()) {
                ShoppingCartItemModel subTotal = mData.get(totalPos);
                if (isAdd) {
                    // Adding one unit with sale 8 and origin 10 turns total 50 into 58 and savings
                    // 6 into 8.
                    subTotal.setTotalPrice(PriceMath.add(subTotal.totalPrice, price));
                    subTotal.setSavePrice(PriceMath.add(subTotal.savePrice,
                             PriceMath.subtract(originPrice, price)));
                } else {
                    subTotal.setTotalPrice(PriceMath.subtract(subTotal.totalPrice, price));
                    subTotal.setSavePrice(PriceMath.subtract(subTotal.savePrice,
                           PriceMath.subtract(originPrice, price)));
                }
            }
        }
        // Runs even when propPrice is null, so the overall totals are refreshed either way.
        calculateTotal();
    }

    /**
     * Receives the number of checked items, their total price and their savings each time
     * calculateTotal completes.
     */
    public interface OnCheckItemChangeListener {
        void onCheckItemChange(int totalCount, double totalPrice, double savePrice);
    }
}
