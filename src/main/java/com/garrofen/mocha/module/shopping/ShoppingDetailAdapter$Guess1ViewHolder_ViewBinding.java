/*
 * Fills a Guess1ViewHolder with the picture and four text views of one album-recommendation row,
 * and clears them again in unbind. The lookups run once per inflated row, and unbind throws if the
 * bindings were already cleared.
 */
package com.garrofen.mocha.module.shopping;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;

public final class ShoppingDetailAdapter$Guess1ViewHolder_ViewBinding implements Unbinder {
  private ShoppingDetailAdapter.Guess1ViewHolder target;

  @UiThread
  public ShoppingDetailAdapter$Guess1ViewHolder_ViewBinding(
      ShoppingDetailAdapter.Guess1ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType also checks the view's class, so an id that points at a view of
    // another type fails here with an IllegalStateException.
    target.pic = Utils.findRequiredViewAsType(source, R.id.shopping_detail_guess_1_pic, "field 'pic'", SimpleDraweeView.class);
    target.viewCount = Utils.findRequiredViewAsType(source, R.id.shopping_detail_album_view_count, "field 'viewCount'", TextView.class);
    target.likeCount = Utils.findRequiredViewAsType(source, R.id.shopping_detail_album_like_count, "field 'likeCount'", TextView.class);
    target.productCount = Utils.findRequiredViewAsType(source, R.id.shopping_detail_album_product_count, "field 'productCount'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.shopping_detail_album_time, "field 'time'", TextView.class);
  }

  @Override
  public void unbind() {
    ShoppingDetailAdapter.Guess1ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes a second unbind fail at the null check above.
    this.target = null;

    target.pic = null;
    target.viewCount = null;
    target.likeCount = null;
    target.productCount = null;
    target.time = null;
  }
}
