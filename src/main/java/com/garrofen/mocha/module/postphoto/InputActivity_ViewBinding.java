/*
 * Connects InputActivity's title bar and text field to mTitleBar and mEdtContent when constructed,
 * failing if either view is missing or of another type. unbind nulls both fields and the target,
 * so a second call throws IllegalStateException.
 */
package com.garrofen.mocha.module.postphoto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.TitleBar;

public class InputActivity_ViewBinding<T extends InputActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InputActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.input_titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.input_edt_content, "field 'mEdtContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mEdtContent = null;

    this.target = null;
  }
}
