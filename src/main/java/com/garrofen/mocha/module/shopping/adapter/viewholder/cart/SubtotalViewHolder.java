/*
 * Fills a cart subtotal row from an item model: the total price, an optional savings line and the
 * shipping fee text. bind formats amounts with at most two decimals. It also moves the total's top
 * margin depending on whether the savings line is shown.
 */
package com.garrofen.mocha.module.shopping.adapter.viewholder.cart;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.shopping.cart.ShoppingCartItemModel;
import com.garrofen.mocha.module.shopping.PriceRules;
import com.garrofen.mocha.utils.ViewUtil;

import java.text.DecimalFormat;

public class SubtotalViewHolder {
  @BindView(R.id.shopping_cart_total_price) TextView totalPrice;
  @BindView(R.id.save) TextView save;
  @BindView(R.id.shopping_cart_shipping_fee) TextView shippingFee;

  private Context context;

  public SubtotalViewHolder(View view) {
    ButterKnife.bind(this, view);
    context = view.getContext();
  }

  public void bind(ShoppingCartItemModel itemModel) {
    totalPrice.setText(String.format(context.getString(R.string.yuan_s), new DecimalFormat("0.##").format(itemModel.totalPrice)));
    double savePrice = itemModel.savePrice;
    // An invalid saving hides the savings line and gives the total a 12 dp top margin, while a
    // valid one shows it with a 5 dp margin. The margin is set in both branches because a reused
    // row may arrive in the other state.
    if(PriceRules.isInvalidPrice(savePrice)) {
      save.setVisibility(View.GONE);
      // The cast requires the total's parent to be a RelativeLayout. Any other parent throws
      // ClassCastException here.
      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) totalPrice.getLayoutParams();
      layoutParams.topMargin = ViewUtil.dpToPx(context, 12.0F);
      totalPrice.setLayoutParams(layoutParams);
    }else {
      save.setVisibility(View.VISIBLE);
      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) totalPrice.getLayoutParams();
      layoutParams.topMargin = ViewUtil.dpToPx(context, 5.0F);
      totalPrice.setLayoutParams(layoutParams);
      save.setText(String.format(context.getString(R.string.save), new DecimalFormat("0.##").format(savePrice)));
    }

    // Only an exact zero fee shows the free-shipping text in dark grey. Any other value uses the
    // mocha color.
    if(itemModel.shippingFee == 0) {
      shippingFee.setTextColor(context.getResources().getColor(R.color.mocha_text_dark_grey));
      shippingFee.setText(context.getString(R.string.free_shipping2));
    }else {
      // With a non-zero fee and no store house, the fee text is cleared.
      shippingFee.setTextColor(context.getResources().getColor(R.color.mocha));
      if(itemModel.storeHouse != null) {
        // The text shows the store house's shippingBasic, e.g. 8.0 as "8". The item's shippingFee
        // only chooses the branch.
        shippingFee.setText(String.format(context.getString(R.string.yuan_s), new DecimalFormat("0.##").format(itemModel.storeHouse.shippingBasic)));
      } else {
        shippingFee.setText("");
      }
    }
  }
}
