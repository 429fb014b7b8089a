/*
 * Binds the cart screen's title bar, list, pay button, totals, savings text and empty view into
 * the activity's fields, and routes pay taps to onPay. unbind clears them once and throws on a
 * repeated call.
 */
package com.garrofen.mocha.module.shopping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alibaba.mobileim.R;
import com.garrofen.mocha.forum.view.RefreshListView;
import com.garrofen.mocha.widget.TitleBar;

public class ShoppingCartActivity_ViewBinding<T extends ShoppingCartActivity> implements Unbinder {
  protected T target;

  private View payView;

  @UiThread
  public ShoppingCartActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // title_bar resolves through the imported com.alibaba.mobileim.R, while every other id uses
    // the fully qualified mocha R. This matches the activity's annotation, which names the same
    // class.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mListView = Utils.findRequiredViewAsType(source, com.garrofen.mocha.R.id.list_view, "field 'mListView'", RefreshListView.class);
    // The pay view is both a field and a click target, so it is found once untyped and then cast
    // for mPay; the cast throws if the view is not a TextView.
    view = Utils.findRequiredView(source, com.garrofen.mocha.R.id.shopping_cart_pay, "field 'mPay' and method 'onPay'");
    target.mPay = Utils.castView(view, com.garrofen.mocha.R.id.shopping_cart_pay, "field 'mPay'", TextView.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPay();
      }
    });
    target.mTotalPay = Utils.findRequiredViewAsType(source, com.garrofen.mocha.R.id.shopping_cart_total_pay, "field 'mTotalPay'", TextView.class);
    target.mSave = Utils.findRequiredViewAsType(source, com.garrofen.mocha.R.id.shopping_cart_save, "field 'mSave'", TextView.class);
    target.mEmpty = Utils.findRequiredView(source, com.garrofen.mocha.R.id.empty, "field 'mEmpty'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mTitleBar = null;
    target.mListView = null;
    target.mPay = null;
    target.mTotalPay = null;
    target.mSave = null;
    target.mEmpty = null;

    // Detaching the listener drops its reference to target, since the listener captures it.
    payView.setOnClickListener(null);
    payView = null;

    this.target = null;
  }
}
