/*
 * Binds the title bar into ProfileTryActivity's mTitleBar and clears it on unbind. A second unbind
 * throws, because the first one nulls target.
 */
package com.garrofen.mocha.module.freetry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alibaba.mobileim.R;
import com.garrofen.mocha.widget.TitleBar;

public class ProfileTryActivity_ViewBinding<T extends ProfileTryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProfileTryActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The id comes from the other imported R class, which matches the @BindView on the activity's
    // field.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;

    this.target = null;
  }
}
