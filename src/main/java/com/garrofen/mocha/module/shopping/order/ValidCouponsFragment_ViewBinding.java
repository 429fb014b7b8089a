/*
 * ButterKnife Unbinder for ValidCouponsFragment: it assigns the coupon RecyclerView, the bottom
 * confirm layout and the divider to the fragment's fields. It attaches a click listener to the
 * confirm button that calls onClickConfirm. The button is kept in viewConfirm because it has no
 * field on the fragment, so unbind can detach its listener. unbind then nulls everything and
 * throws if it runs twice.
 */
package com.garrofen.mocha.module.shopping.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class ValidCouponsFragment_ViewBinding<T extends ValidCouponsFragment> implements Unbinder {
  protected T target;

  private View viewConfirm;

  @UiThread
  public ValidCouponsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRecyclerCoupons = Utils.findRequiredViewAsType(source, R.id.coupons, "field 'mRecyclerCoupons'", RecyclerView.class);
    target.mLayoutConfirm = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutConfirm'", ViewGroup.class);
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    View view = Utils.findRequiredView(source, R.id.confirm, "method 'onClickConfirm'");
    viewConfirm = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a quick double tap triggers onClickConfirm once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickConfirm(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerCoupons = null;
    target.mLayoutConfirm = null;
    target.mDivider = null;

    // Removing the listener drops the listener's hold on the fragment once it is unbound.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;

    this.target = null;
  }
}
