/*
 * Binds nine views of an OrderDetailActivity and connects the pay and cancel views to onPayClick
 * and onOrderCancel through debounced listeners. The two clickable views are also kept in this
 * binding's own fields. That lets unbind remove their listeners, which capture the target, before
 * it drops the references. Any missing or mistyped ID throws during construction, and unbind can
 * run only once.
 */
package com.garrofen.mocha.module.shopping.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.forum.view.RefreshListView;
import com.garrofen.mocha.widget.TitleBar;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach its listener; cancelView below serves the same purpose.
   */
  private View payView;

  private View cancelView;

  @UiThread
  public OrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.order_detail_titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.order_detail_listview, "field 'mListView'", RefreshListView.class);
    target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.order_detail_total_price, "field 'mTotalPrice'", TextView.class);
    target.mSave = Utils.findRequiredViewAsType(source, R.id.order_detail_save, "field 'mSave'", TextView.class);
    // Looked up once as a plain View, then cast for the field. The same instance receives the
    // click listener, and the description names both uses, so an error message identifies either
    // one.
    view = Utils.findRequiredView(source, R.id.order_detail_pay, "field 'mOrderPay' and method 'onPayClick'");
    target.mOrderPay = Utils.castView(view, R.id.order_detail_pay, "field 'mOrderPay'", TextView.class);
    payView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one quick double tap does not call
    // onPayClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.order_detail_cancel, "field 'mOrderCancel' and method 'onOrderCancel'");
    target.mOrderCancel = Utils.castView(view, R.id.order_detail_cancel, "field 'mOrderCancel'", TextView.class);
    cancelView = view;
    // The cancel view gets the same debounced wiring, calling onOrderCancel.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderCancel();
      }
    });
    target.mShareText = Utils.findRequiredViewAsType(source, R.id.share_text, "field 'mShareText'", TextView.class);
    target.mLayoutRoot = Utils.findRequiredViewAsType(source, R.id.order_detail_layout_root, "field 'mLayoutRoot'", ViewGroup.class);
    // The divider is bound as a plain View, so only its presence is checked.
    target.mBottomBarDivider = Utils.findRequiredView(source, R.id.order_detail_pay_divider, "field 'mBottomBarDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mListView = null;
    target.mTotalPrice = null;
    target.mSave = null;
    target.mOrderPay = null;
    target.mOrderCancel = null;
    target.mShareText = null;
    target.mLayoutRoot = null;
    target.mBottomBarDivider = null;

    // Removes the listeners before dropping the references. Otherwise a later click would still
    // reach the unbound activity through the captured target.
    payView.setOnClickListener(null);
    payView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    this.target = null;
  }
}
