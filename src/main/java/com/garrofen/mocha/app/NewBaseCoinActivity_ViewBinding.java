/*
 * ButterKnife binding for NewBaseCoinActivity: the constructor finds coin_view in the source view
 * and assigns it to mCoinView, and unbind clears it.
 */
package com.garrofen.mocha.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.CoinView;

public class NewBaseCoinActivity_ViewBinding<T extends NewBaseCoinActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NewBaseCoinActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mCoinView = Utils.findRequiredViewAsType(source, R.id.coin_view, "field 'mCoinView'", CoinView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCoinView = null;

    this.target = null;
  }
}
