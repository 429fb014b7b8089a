/*
 * Binds a ProductDetailViewHolder's text and picture views and routes taps on the picture to the
 * holder's onPicClick. The picture view is also kept in this object, so unbind can detach the
 * listener before dropping it.
 */
package com.garrofen.mocha.module.shopping;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;

public final class ShoppingDetailAdapter$ProductDetailViewHolder_ViewBinding implements Unbinder {
  private ShoppingDetailAdapter.ProductDetailViewHolder target;

  /**
   * Kept only to remove the click listener in unbind; the holder's own pic field is cleared
   * separately.
   */
  private View picView;

  @UiThread
  public ShoppingDetailAdapter$ProductDetailViewHolder_ViewBinding(
      final ShoppingDetailAdapter.ProductDetailViewHolder target, View source) {
    this.target = target;

    View view;
    target.content = Utils.findRequiredViewAsType(source, R.id.shopping_detail_product_detail_content, "field 'content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shopping_detail_product_detail_pic, "field 'pic' and method 'onPicClick'");
    target.pic = Utils.castView(view, R.id.shopping_detail_product_detail_pic, "field 'pic'", SimpleDraweeView.class);
    picView = view;
    // DebouncingOnClickListener ignores repeat taps that arrive before it re-enables clicks on the
    // next main-thread pass, so a quick double tap calls onPicClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPicClick();
      }
    });
  }

  @Override
  public void unbind() {
    ShoppingDetailAdapter.ProductDetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.pic = null;

    picView.setOnClickListener(null);
    picView = null;
  }
}
