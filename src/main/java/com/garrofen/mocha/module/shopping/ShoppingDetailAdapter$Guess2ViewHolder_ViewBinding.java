/*
 * Fills a Guess2ViewHolder for a two-column product recommendation row. That covers the left
 * product's picture, price, original price, like count and name, the right column's matching five
 * views, both column containers and a background view for the right side. The constructor binds
 * all thirteen views from the row in one pass. unbind nulls each of them and drops the holder, and
 * a second unbind throws.
 */
package com.garrofen.mocha.module.shopping;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;

public final class ShoppingDetailAdapter$Guess2ViewHolder_ViewBinding implements Unbinder {
  private ShoppingDetailAdapter.Guess2ViewHolder target;

  @UiThread
  public ShoppingDetailAdapter$Guess2ViewHolder_ViewBinding(
      ShoppingDetailAdapter.Guess2ViewHolder target, View source) {
    this.target = target;

    target.pic = Utils.findRequiredViewAsType(source, R.id.shopping_detail_guess_2_pic, "field 'pic'", SimpleDraweeView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.shopping_detail_guess_2_price, "field 'price'", TextView.class);
    target.originPrice = Utils.findRequiredViewAsType(source, R.id.shopping_detail_guess_2_origin_price, "field 'originPrice'", TextView.class);
    target.like = Utils.findRequiredViewAsType(source, R.id.shopping_detail_guess_2_like, "field 'like'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.shopping_detail_guess_2_name, "field 'name'", TextView.class);
    // The column containers are bound as plain View, because the holder and adapter only attach
    // touch listeners to them and change their visibility.
    target.left = Utils.findRequiredView(source, R.id.shopping_detail_guess_2_left, "field 'left'");
    target.right = Utils.findRequiredView(source, R.id.shopping_detail_guess_2_right, "field 'right'");
    target.picRight = Utils.findRequiredViewAsType(source, R.id.shopping_detail_guess_2_right_pic, "field 'picRight'", SimpleDraweeView.class);
    target.priceRight = Utils.findRequiredViewAsType(source, R.id.shopping_detail_guess_2_right_price, "field 'priceRight'", TextView.class);
    target.originPriceRight = Utils.findRequiredViewAsType(source, R.id.shopping_detail_guess_2_right_origin_price, "field 'originPriceRight'", TextView.class);
    target.likeRight = Utils.findRequiredViewAsType(source, R.id.shopping_detail_guess_2_right_like, "field 'likeRight'", TextView.class);
    target.nameRight = Utils.findRequiredViewAsType(source, R.id.shopping_detail_guess_2_right_name, "field 'nameRight'", TextView.class);
    // rightBg uses an id without the row prefix the other ids share, so renaming it in the layout
    // must be matched here and in the holder's annotation.
    target.rightBg = Utils.findRequiredView(source, R.id.right_bg, "field 'rightBg'");
  }

  @Override
  public void unbind() {
    ShoppingDetailAdapter.Guess2ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the holder reference first means a repeated unbind stops at the check above.
    this.target = null;

    target.pic = null;
    target.price = null;
    target.originPrice = null;
    target.like = null;
    target.name = null;
    target.left = null;
    target.right = null;
    target.picRight = null;
    target.priceRight = null;
    target.originPriceRight = null;
    target.likeRight = null;
    target.nameRight = null;
    target.rightBg = null;
  }
}
