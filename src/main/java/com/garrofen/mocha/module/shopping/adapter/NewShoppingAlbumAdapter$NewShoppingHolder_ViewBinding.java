/*
 * Connects a NewShoppingAlbumAdapter.NewShoppingHolder to its row layout. The constructor looks up
 * six required views by id under the source view and stores them in the holder: a sold-out image,
 * a drawee picture, current and original price text, a name and the row's linear layout. unbind
 * nulls all six and drops the target, after which this binding can no longer be used.
 */
package com.garrofen.mocha.module.shopping.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;

public class NewShoppingAlbumAdapter$NewShoppingHolder_ViewBinding<T extends NewShoppingAlbumAdapter.NewShoppingHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NewShoppingAlbumAdapter$NewShoppingHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.soldout = Utils.findRequiredViewAsType(source, R.id.sold_out, "field 'soldout'", ImageView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.shopping_recyclerview_header_viewpager_item_pic, "field 'pic'", SimpleDraweeView.class);
    target.currentPrice = Utils.findRequiredViewAsType(source, R.id.shopping_recyclerview_current_price, "field 'currentPrice'", TextView.class);
    target.originPrice = Utils.findRequiredViewAsType(source, R.id.shopping_recyclerview_origin_price, "field 'originPrice'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.shopping_recyclerview_name, "field 'name'", TextView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.shopping_album_product, "field 'item'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so repeating the call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.soldout = null;
    target.pic = null;
    target.currentPrice = null;
    target.originPrice = null;
    target.name = null;
    target.item = null;

    this.target = null;
  }
}
