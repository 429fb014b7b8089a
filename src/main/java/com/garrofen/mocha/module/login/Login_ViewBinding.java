/*
 * Binds seven views of a Login target from a source view and later releases them. The constructor
 * looks up each view by its resource id, casts it to the field's widget type and stores it
 * straight into the target's fields, which must therefore be visible to this package. unbind nulls
 * those fields and then the target reference, so the two calls are expected once each, in that
 * order.
 */
package com.garrofen.mocha.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class Login_ViewBinding<T extends Login> implements Unbinder {
  protected T target;

  @UiThread
  public Login_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a view missing from the layout, or of another type, fails here, and
    // the quoted field name is there to identify which one.
    target.mPhoneNumberEdt = Utils.findRequiredViewAsType(source, R.id.phone_number_edit, "field 'mPhoneNumberEdt'", EditText.class);
    target.mVerifyCodeEdt = Utils.findRequiredViewAsType(source, R.id.verify_code_edit, "field 'mVerifyCodeEdt'", EditText.class);
    target.mVerifyButton = Utils.findRequiredViewAsType(source, R.id.verify_code_button, "field 'mVerifyButton'", TextView.class);
    target.mRotationImg = Utils.findRequiredViewAsType(source, R.id.rotation_img, "field 'mRotationImg'", ImageView.class);
    target.mButtomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mButtomLayout'", LinearLayout.class);
    target.mLoginButton = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'mLoginButton'", TextView.class);
    target.mChangePhoneButton = Utils.findRequiredViewAsType(source, R.id.change_phone_button, "field 'mChangePhoneButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPhoneNumberEdt = null;
    target.mVerifyCodeEdt = null;
    target.mVerifyButton = null;
    target.mRotationImg = null;
    target.mButtomLayout = null;
    target.mLoginButton = null;
    target.mChangePhoneButton = null;

    this.target = null;
  }
}
