/*
 * Binds the order number text and a share view to OrderDetailAdapter.OrderNoViewHolder and routes
 * clicks on the share view to onClickShare with that view. unbind nulls both fields, detaches the
 * share listener, then clears the target, and it throws if called twice.
 */
package com.garrofen.mocha.module.shopping.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class OrderDetailAdapter$OrderNoViewHolder_ViewBinding<T extends OrderDetailAdapter.OrderNoViewHolder> implements Unbinder {
  protected T target;

  private View shareView;

  @UiThread
  public OrderDetailAdapter$OrderNoViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.id = Utils.findRequiredViewAsType(source, R.id.order_detail_id, "field 'id'", TextView.class);
    // shareV is stored as a plain View, so the share control may be any widget, and only its
    // presence is checked.
    view = Utils.findRequiredView(source, R.id.order_detail_share, "field 'shareV' and method 'onClickShare'");
    target.shareV = view;
    shareView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShare(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.id = null;
    target.shareV = null;

    shareView.setOnClickListener(null);
    shareView = null;

    this.target = null;
  }
}
