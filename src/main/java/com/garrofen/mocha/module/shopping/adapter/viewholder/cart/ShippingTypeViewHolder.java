/*
 * Shows a shipping-group header row in the cart and lets its checkbox check or uncheck the whole
 * group. bind reads the item at its adapter position and shows the shipping place and a
 * free-shipping note. The click handler writes the new check state to the header and each
 * following item up to the next item of type 2. It then has the adapter's calculator sum that
 * range, stores the totals on that item, and refreshes the list and the cart total. The click uses
 * the position saved by bind, so bind must run first.
 */
package com.garrofen.mocha.module.shopping.adapter.viewholder.cart;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.shopping.cart.ShoppingCartItemModel;
import com.garrofen.mocha.model.shopping.cart.StoreHouseModel;
import com.garrofen.mocha.module.shopping.CartItemsCalculator;
import com.garrofen.mocha.module.shopping.ICartAdapter;

import java.text.DecimalFormat;

public class ShippingTypeViewHolder {
  @BindView(R.id.shopping_cart_shipping_type_top_margin) View topMargin;
  @BindView(R.id.shopping_cart_checkbox) CheckBox checkBox;
  @BindView(R.id.shopping_cart_shipping_type) TextView shippingType;
  @BindView(R.id.shopping_cart_shipping_desc) TextView shippingDesc;

  private ICartAdapter adapter;
  private int position;
  private Context context;

  public ShippingTypeViewHolder(View view, ICartAdapter adapter) {
    this.adapter = adapter;
    this.context = view.getContext();
    ButterKnife.bind(this, view);
  }

  public void bind(int position) {
    this.position = position;
    // The top spacer is hidden only for the first row of the list.
    if(position == 0)
      topMargin.setVisibility(View.GONE);
    else
      topMargin.setVisibility(View.VISIBLE);

    ShoppingCartItemModel itemModel = adapter.getData().get(position);
    boolean isFirstOrder = itemModel.isFirstOrder;
    StoreHouseModel temp = itemModel.storeHouse;

    checkBox.setChecked(itemModel.isCheck);

    // Without a store house neither text is set, so the row keeps whatever text a reused view last
    // showed.
    if(temp != null) {
      shippingType.setText(temp.shippingPlace);
      // On a first order, a store house with isShippingFreeFirst equal to 1 shows the first-order
      // note instead of the threshold.
      if(isFirstOrder && temp.isShippingFreeFirst == 1) {
        shippingDesc.setText(R.string.first_order_shipping_free);

      }else {
        double shippingFreePrice = temp.shippingFreePrice;
        // A negative threshold clears the description. Otherwise the threshold is formatted with
        // up to two decimals, e.g. 99.5 as "99.5" and 100.0 as "100".
        if(shippingFreePrice < 0)
          shippingDesc.setText(null);
        else
          shippingDesc.setText(String.format(context.getString(R.string.shipping_free_price), new DecimalFormat("0.##").format(shippingFreePrice)));
      }
    }
  }


  @OnClick(R.id.shopping_cart_checkbox)
  void onClick() {
    boolean isCheck = checkBox.isChecked();
    adapter.getData().get(position).setCheck(isCheck);

    // The loop starts just after the header. When it ends, i is the index of the next type 2 item,
    // or the list size if there is none.
    int i = position + 1;
    for(; i >= 0 && i < adapter.getData().size(); i ++) {
      // stop at the next item of type 2
      if(adapter.getData().get(i).type == 2)
        break;

      adapter.getData().get(i).setCheck(isCheck);
    }

    // calcRangeSummary is called with position + 1 and i. With the header at 3 and the next type 2
    // item at 7 that is (4, 7), and the result goes onto item 7.
    CartItemsCalculator.CartSummary cartSummary = adapter.getCartPriceCalculator().calcRangeSummary(position + 1, i);
    // If no type 2 item follows, i equals the list size and the summary is not stored on any item.
    if(i >= 0 && i < adapter.getData().size()) {
      ShoppingCartItemModel shoppingCartItemModel = adapter.getData().get(i);
      shoppingCartItemModel.setTotalPrice(cartSummary.totalPrice);
      shoppingCartItemModel.setSavePrice(cartSummary.savePrice);
    }

    // Every row is refreshed because several rows changed their check state. The adapter then
    // recomputes the overall total.
    adapter.notifyDataSetChanged();
    adapter.calculateTotal();
  }
}
