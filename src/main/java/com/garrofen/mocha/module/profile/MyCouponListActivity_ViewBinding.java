/*
 * Looks up the coupon screen's WebView and title bar by id in the given root view and stores them
 * in the activity's fields. unbind nulls both fields and the target reference, and a second unbind
 * throws IllegalStateException.
 */
package com.garrofen.mocha.module.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.TitleBar;

public class MyCouponListActivity_ViewBinding<T extends MyCouponListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyCouponListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.coupon_list, "field 'mWebView'", WebView.class);
    // The title bar id is taken from the com.alibaba.mobileim R class, the same one the activity's
    // annotation uses.
    target.mTitleBar = Utils.findRequiredViewAsType(source, com.alibaba.mobileim.R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.mTitleBar = null;

    this.target = null;
  }
}
