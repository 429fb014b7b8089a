/*
 * Binds the four views of BindPhoneActivity. The constructor looks up each id in the source view
 * and assigns the view to the matching field, and unbind sets those fields back to null. A lookup
 * fails with an error naming the field if the id is missing or has the wrong type. unbind may run
 * only once: a second call finds target cleared and throws.
 */
package com.garrofen.mocha.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class BindPhoneActivity_ViewBinding<T extends BindPhoneActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BindPhoneActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mUserPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'mUserPhone'", EditText.class);
    target.mVerifyCode = Utils.findRequiredViewAsType(source, R.id.verify_code, "field 'mVerifyCode'", EditText.class);
    target.mVerifyCodeButton = Utils.findRequiredViewAsType(source, R.id.verify_code_button, "field 'mVerifyCodeButton'", TextView.class);
    target.mFinishButton = Utils.findRequiredViewAsType(source, R.id.finish_button, "field 'mFinishButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUserPhone = null;
    target.mVerifyCode = null;
    target.mVerifyCodeButton = null;
    target.mFinishButton = null;

    this.target = null;
  }
}
