/*
 * Fills FreeTryHomeActivity.mTitleBar from the given root view on construction, failing if the
 * required title bar view is missing, and nulls it again on unbind.
 */
package com.garrofen.mocha.module.freetry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.TitleBar;

public class FreeTryHomeActivity_ViewBinding<T extends FreeTryHomeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FreeTryHomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.free_try_title_bar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;

    this.target = null;
  }
}
