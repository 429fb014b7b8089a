/*
 * Binds one shopping-cart commodity row and handles its clicks. It is a plain holder tied to an
 * item view, not a RecyclerView holder. bind records the row's position, and every click handler
 * later uses that position to reach the item in adapter.getData(). So bind must run before any
 * click. Rows live in a flat list where a type-1 row opens a section, type-0 rows follow, and a
 * type-2 row closes it. The tail row keeps that section's total and savings. Changing a quantity
 * or a check updates the model, informs the adapter, then calls notifyDataSetChanged and
 * calculateTotal so the whole cart redraws.
 */
package com.garrofen.mocha.module.shopping.adapter.viewholder.cart;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.shopping.Price;
import com.garrofen.mocha.model.shopping.cart.CartModel;
import com.garrofen.mocha.model.shopping.cart.ShoppingCartItemModel;
import com.garrofen.mocha.module.shopping.CartItemsCalculator;
import com.garrofen.mocha.module.shopping.ICartAdapter;
import com.garrofen.mocha.module.shopping.ShoppingCartActivity;
import com.garrofen.mocha.module.shopping.ShoppingDetailActivity;
import com.garrofen.mocha.utils.PriceMath;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.web.ApiManager;

import java.text.DecimalFormat;

public class CommodityViewHolder {
    @BindView(R.id.shopping_cart_checkbox)
    CheckBox check;
    @BindView(R.id.shopping_cart_divider)
    View divider;
    @BindView(R.id.shopping_cart_long_divider)
    View longDivider;
    @BindView(R.id.shopping_cart_pic)
    SimpleDraweeView pic;
    @BindView(R.id.shopping_cart_title) TextView title;
    @BindView(R.id.shopping_cart_prop_name)
    TextView txtPropName;
    @BindView(R.id.shopping_cart_sold_out)
    TextView soldOut; // 售罄
    @BindView(R.id.shopping_cart_stock_low)
    TextView stockLow;// 库存紧张
    @BindView(R.id.shopping_cart_price_area)
    View priceArea; // 价格信息区域
    @BindView(R.id.shopping_cart_price) TextView priceTxt;
    @BindView(R.id.shopping_cart_origin_price)
    TextView originPrice;
    @BindView(R.id.shopping_cart_num)
    TextView num;
    @BindView(R.id.commodity_txt_count_topic)
    TextView txtCountTopic;
    @BindView(R.id.commodity_layout_count_normal)
    ViewGroup layoutCountNormal;

    /**
     * The context of the item view. The delete flow also checks whether it is a
     * ShoppingCartActivity to show loading and refresh the cart.
     */
    private Context context;
    /**
     * The index into adapter.getData() from the last bind call. It is reused by every click
     * handler, so it goes stale if the list changes without a rebind.
     */
    private int position;
    private ICartAdapter adapter;

    public CommodityViewHolder(View itemView, ICartAdapter adapter) {
        this.context = itemView.getContext();
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
        originPrice.getPaint().setFlags(originPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public void bind(int position) {
        this.position = position;
        ShoppingCartItemModel itemModel
                = adapter.getData().get(position);
        check.setChecked(itemModel.isCheck);

        // The two dividers depend on the row before this one. If it has type 0 and belongs to a
        // topic while this row does not, only the long divider shows. If it has type 0 otherwise,
        // only the short one shows. Otherwise neither shows.
        if (isPrevItemHeader()) { // 上一条是头部
            if (isLastOfTopic()) { // 上一条是专题的最后一款
                divider.setVisibility(View.GONE); // 不显示当前这条（用于头部）的上面的分割线
                longDivider.setVisibility(View.VISIBLE); // 显示
            } else {
                divider.setVisibility(View.VISIBLE);
                longDivider.setVisibility(View.GONE);
            }
        } else {
            divider.setVisibility(View.GONE);
            longDivider.setVisibility(View.GONE);
        }

        CartModel cartModel = itemModel.cart;
        if (cartModel != null) {
            // 图片
            MyImageLoader
                    .getInstance(context)
                    .loadIfChanged(pic, cartModel.commodityPicURL);
            // 名称
            title.setText(cartModel.commodityName);
            // 缺省属性
            txtPropName.setText(cartModel.propPrice != null ? cartModel.propPrice.propName : null);
            // 分是否专题构造显示
            if (itemModel.belongTopic) {
                layoutCountNormal.setVisibility(View.GONE);
                txtCountTopic.setVisibility(View.VISIBLE);
                txtCountTopic.setText(
                        String.format(
                                context.getString(R.string.cart_format_count_topic),
                                cartModel.resultCount));
            } else {
                layoutCountNormal.setVisibility(View.VISIBLE);
                txtCountTopic.setVisibility(View.GONE);
                num.setText(
                        String.valueOf(cartModel.resultCount)); // 数量
            }

            Price price = cartModel.propPrice;
            if (price != null) {
                priceTxt.setText(String.format(
                        context.getString(R.string.yuan_s),
                        new DecimalFormat("0.##").format(price.salePrice)));
                // A zero original price clears the text, so the struck-through label is empty
                // rather than showing a value from an earlier bind.
                if (price.originPrice != 0d) {
                    originPrice.setText(String.format(
                            context.getString(R.string.yuan_s),
                            new DecimalFormat("0.##").format(price.originPrice)));
                } else {
                    originPrice.setText(null);
                }
            }

            // propStatus 0 is normal, 1 replaces the price area with the sold-out text, and 2
            // keeps the price and adds the low-stock text. Both texts come from propContent.
            switch (cartModel.propStatus) {
                case 0:
                    soldOut.setVisibility(View.GONE);
                    stockLow.setVisibility(View.GONE);
                    priceArea.setVisibility(View.VISIBLE);
                    check.setVisibility(View.VISIBLE); // 复选框
                    break;
                // stockLow is hidden here, so a recycled row drops any low-stock label.
                case 1:
                    priceArea.setVisibility(View.GONE);
                    stockLow.setVisibility(View.GONE);
                    soldOut.setVisibility(View.VISIBLE);
                    soldOut.setText(cartModel.propContent);
                    check.setVisibility(View.INVISIBLE); // 不显示但占位
                    break;
                case 2:
                    priceArea.setVisibility(View.VISIBLE);
                    soldOut.setVisibility(View.GONE);
                    stockLow.setVisibility(View.VISIBLE);
                    check.setVisibility(View.VISIBLE); // 复选框
                    stockLow.setText(cartModel.propContent);
                    break;
            }
        }
    }

    /**
     * 点击商品图片, 跳转到商品详情
     */
    @OnClick(R.id.shopping_cart_pic)
    void onClickPic(View v) {
        // The position is checked against the current list, since the list may have changed after
        // this row was bound.
        if (adapter.getData() != null
                && position >= 0
                && position < adapter.getData().size()) {
            ShoppingCartItemModel itemModel
                    = adapter.getData().get(position);
            ShoppingDetailActivity.openDetail(context, itemModel.cart.commodityID, "购物车");
        }
    }

    /**
     * 加
     */
    @OnClick(R.id.shopping_cart_num_add)
    void onAdd(View v) {
        // While the adapter reports a cart update in progress, the tap is refused with a toast, so
        // rapid taps cannot stack requests.
        if (adapter.isCartUpdating()) {
            ToastUtils.show(context, R.string.frequently_operation);
        } else {
            if (adapter.getData() != null
                    && position >= 0
                    && position < adapter.getData().size()) {
                ShoppingCartItemModel itemModel
                        = adapter.getData().get(position);
                CartModel cartModel = itemModel.cart;

                int newCount = cartModel.resultCount + 1;

                Price price = cartModel.propPrice;
                // The count rises only when a price entry exists and the new count fits currStock.
                // With currStock 5 and resultCount 5, newCount is 6, so a max-stock toast shows
                // and the count stays 5.
                if (price != null
                        && newCount <= price.currStock) {
                    // The model is changed before requestUpdateCommodity, so the request and the
                    // redraw both see the new count.
                    cartModel.resultCount = newCount;

                    adapter.requestUpdateCommodity(cartModel, position, true);

                    // Only checked items count toward the selected totals, so the adapter is told
                    // about the change only for them.
                    if (itemModel.isCheck) {
                        adapter.onCommodityItemUpdate(cartModel, position, true);
                    }

                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(context, R.string.max_stock);
                }
            }
        }
    }

    /**
     * 减
     */
    @OnClick(R.id.shopping_cart_num_minus)
    void onMinus(View v) {
        if (adapter.isCartUpdating()) {
            ToastUtils.show(context, R.string.frequently_operation);
        } else {
            if (adapter.getData() != null
                    && position >= 0
                    && position < adapter.getData().size()) {
                ShoppingCartItemModel itemModel
                        = adapter.getData().get(position);
                CartModel cartModel = itemModel.cart;

                int newCount = cartModel.resultCount - 1;
                // The count never goes below 1: at 1, newCount is 0 and the tap is ignored with no
                // toast.
                if (newCount < 1) return;

                cartModel.resultCount = newCount;

                adapter.requestUpdateCommodity(cartModel, position, false);

                if (itemModel.isCheck) {
                    adapter.onCommodityItemUpdate(cartModel, position, false);
                }

                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 删除
     */
    @OnClick(R.id.shopping_cart_del)
    void onDelete(View v) {
        new AlertDialog
                .Builder(context)
                .setTitle(R.string.hint)
                .setMessage(R.string.delete_cart_item)
                .setPositiveButton(
                        R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                // The bounds check runs when the user confirms, because the list
                                // can change while the dialog is open.
                                if (adapter.getData() != null
                                        && position >= 0
                                        && position < adapter.getData().size()) {
                                    ShoppingCartItemModel itemModel
                                            = adapter.getData().get(position);
                                    CartModel cart = itemModel.cart;
                                    if (cart != null) {
                                        // Loading UI and refreshing work only when the row sits
                                        // inside ShoppingCartActivity; in any other context the
                                        // delete request is still sent.
                                        if (context instanceof ShoppingCartActivity) {
                                            ((ShoppingCartActivity) context).showLoadingLayout();
                                        }
                                        ApiManager
                                                .getInstance(context)
                                                .deleteCart(
                                                        cart.id,
                                                        new ApiManager.ResultCallBack() {
                                                            @Override
                                                            public void onTaskSuccess(Object model) {
                                                                // 重新刷新
                                                                if (context instanceof ShoppingCartActivity) {
                                                                    ShoppingCartActivity shop
                                                                            = (ShoppingCartActivity) context;
                                                                    shop.refresh();
                                                                    // RESULT_OK tells the activity that opened the cart
                                                                    // that its contents changed.
                                                                    shop.setResult(Activity.RESULT_OK);
                                                                }
                                                            }

                                                            @Override
                                                            public void onTaskFailed(GsonModel model) {

                                                            }

                                                            @Override
                                                            public void onTaskFinish() {
                                                                // Runs after the request ends, so the loading layout
                                                                // shown before the request is hidden again.
                                                                if (context instanceof ShoppingCartActivity) {
                                                                    ((ShoppingCartActivity) context).hideLoadingLayout();
                                                                }
                                                            }
                                                        });
                                    }
                                }
                            }
                        })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * 单品选中
     */
    @OnClick(R.id.shopping_cart_checkbox)
    @Instrumented
    void onClick(View v) {
        VdsAgent.onClick(this, v);
        ShoppingCartItemModel model
                = adapter.getData().get(position);
        // The check box has already toggled by the time the click arrives, so its new state is
        // copied into the model.
        boolean isChecked = check.isChecked();
        model.setCheck(isChecked);

        // 向上的时候，把是否全部选中了，赋值给上一个的。
        // 向下，判断是否是全部选中，或者到底了
        int index = position - 1; // 默认往前一直找到本节范围的头部，处理后改变该索引
        int nextIndex = position + 1; // 默认往后一直找到本节的范围的尾部, 处理后改变该索引
        boolean headItemIsChecked = true; // 是否选中了本权益中的单个

        // 向上
        for (; index >= 0 && index < adapter.getData().size(); index--) {
            if (adapter.getData().get(index).type == 1) {
                // 走到本权益的头部
                break;
            }

            // On the way back, only type-0 rows count. Any unchecked one makes headItemIsChecked
            // false.
            if (adapter.getData().get(index).type == 0
                    && !adapter.getData().get(index).isCheck) {
                // 没选中就是没选中，如果选中了，默认循环，或者直到不满足
                headItemIsChecked = false;
            }
        }

        // 向下
        boolean nextItemsAreChecked = true;
        for (; nextIndex >= 0 && nextIndex < adapter.getData().size(); nextIndex++) {
            if (adapter.getData().get(nextIndex).type == 2) {
                break;
            }

            // On the way forward, every row before the tail counts, whatever its type.
            if (!adapter.getData().get(nextIndex).isCheck) {
                nextItemsAreChecked = false;
            }
        }

        // 处理权益头部的状态
        if (index >= 0 && index < adapter.getData().size()) {
            ShoppingCartItemModel headModel
                    = adapter.getData().get(index);
            // The head is checked only if this item and every other item in the section are
            // checked, so unchecking one item always unchecks the head.
            headModel.setCheck(isChecked
                    && headItemIsChecked
                    && nextItemsAreChecked);// 更改状态
        }

        // 判定是重新计算还是仅仅累加
        if (model.belongTopic) {
            recalculatePrices(index, nextIndex);
        } else {
            updatePriceTotals(isChecked, nextIndex);
        }
    }

    /**
     * 重新计算本权益范围内的总计与节约
     */
    private void recalculatePrices(int rangeHeadIndex, int index) {
        CartItemsCalculator.CartSummary summary =
                adapter.getCartPriceCalculator().calcRangeSummary(rangeHeadIndex + 1, index);
        // If no tail was found, index is the list size, so the summary is not stored, but the
        // redraw and total still run.
        if (index >= 0 && index < adapter.getData().size()) {
            ShoppingCartItemModel fooModel
                    = adapter.getData().get(index);
            fooModel.setTotalPrice(summary.totalPrice);
            fooModel.setSavePrice(summary.savePrice);
        }
        adapter.notifyDataSetChanged();
        // 改变价格
        adapter.calculateTotal();
    }

    /**
     * 更改选中的总计与节约（累加或者相减） .
     * @param isChecked 是否选中了 CheckBox
     * @param index 定位到本权益的尾部
     */
    private void updatePriceTotals(boolean isChecked, int index) {
        ShoppingCartItemModel itemModel = adapter.getData().get(position);
        CartModel cart = itemModel.cart;
        if (cart != null) {
            Price price = cart.propPrice;
            if (price != null) {
                double salePrice = price.salePrice;
                double originPrice = price.originPrice;
                // The row's share uses its full quantity. Checking adds salePrice times
                // resultCount to the total and (originPrice minus salePrice) times resultCount to
                // the savings. Unchecking removes the same amounts, so the two calls cancel out.
                int totalCount = cart.resultCount;

                // With no tail row in range, the totals are left as they are and only the redraw
                // and cart total run.
                if (index >= 0 && index < adapter.getData().size()) {
                    ShoppingCartItemModel foo = adapter.getData().get(index);

                    if (isChecked) { // 选中累加
                        foo.setTotalPrice(
                                PriceMath.add(
                                        foo.totalPrice,
                                        PriceMath.multiply(salePrice, totalCount)));
                        foo.setSavePrice(PriceMath.add(foo.savePrice,
                                PriceMath.multiply(
                                        PriceMath.subtract(originPrice, salePrice),
                                        totalCount)
                        ));
                    } else {
                        foo.setTotalPrice(
                                PriceMath.subtract(
                                        foo.totalPrice,
                                        PriceMath.multiply(salePrice, totalCount)));
                        foo.setSavePrice(PriceMath.subtract(foo.savePrice,
                                PriceMath.multiply(
                                        PriceMath.subtract(originPrice, salePrice),
                                        totalCount)
                        ));
                    }
                }
            }
        }

        adapter.notifyDataSetChanged();
        // 改变价格
        adapter.calculateTotal();
    }

    private boolean isPrevItemHeader() {
        // Row 0 has no previous row, so it is never treated as following one.
        if (position == 0) {
            return false;
        }

        ShoppingCartItemModel itemModel
                = adapter.getData().get(position - 1);
        return itemModel.type == 0;
    }

    private boolean isLastOfTopic() {
        if (position == 0) {
            return false;
        }

        ShoppingCartItemModel cur
                = adapter.getData().get(position);
        ShoppingCartItemModel prev
                = adapter.getData().get(position - 1);
        // True when this row is outside a topic and the row before it is inside one, which marks
        // the point where a topic group ends.
        return !cur.belongTopic && prev.belongTopic;
    }
}
