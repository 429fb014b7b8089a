/*
 * Assigns ChangePhoneHintActivity's title bar and request button from the source view and clears
 * both in unbind, which throws if called again. The imported R here belongs to
 * com.alibaba.mobileim, so title_bar resolves there, while request_button is named through this
 * app's R. Both ids must match the ones in the activity's annotations.
 */
package com.garrofen.mocha.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alibaba.mobileim.R;
import com.garrofen.mocha.widget.TitleBar;

public class ChangePhoneHintActivity_ViewBinding<T extends ChangePhoneHintActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChangePhoneHintActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mRequestButton = Utils.findRequiredViewAsType(source, com.garrofen.mocha.R.id.request_button, "field 'mRequestButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mRequestButton = null;

    this.target = null;
  }
}
