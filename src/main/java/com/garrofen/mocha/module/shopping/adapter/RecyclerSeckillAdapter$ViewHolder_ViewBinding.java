/*
 * Connects the five view fields of a seckill row's ViewHolder to the views inside its row layout,
 * and later releases them. The constructor looks up each view by id under source and casts it to
 * the field's type. ButterKnife's required lookup fails at once if an id is missing from the
 * layout. unbind nulls the same fields.
 */
package com.garrofen.mocha.module.shopping.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;

public class RecyclerSeckillAdapter$ViewHolder_ViewBinding<T extends RecyclerSeckillAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecyclerSeckillAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.pic = Utils.findRequiredViewAsType(source, R.id.shopping_listview_header_viewpager_item_pic, "field 'pic'", SimpleDraweeView.class);
    target.currentPrice = Utils.findRequiredViewAsType(source, R.id.shopping_listview_header_seckill_current_price, "field 'currentPrice'", TextView.class);
    target.originPrice = Utils.findRequiredViewAsType(source, R.id.shopping_listview_header_seckill_origin_price, "field 'originPrice'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.shopping_listview_header_seckill_name, "field 'name'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.shopping_listview_header_seckill_status, "field 'status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so a second call ends here and throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pic = null;
    target.currentPrice = null;
    target.originPrice = null;
    target.name = null;
    target.status = null;

    this.target = null;
  }
}
