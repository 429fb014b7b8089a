/*
 * Binds TopEntryViewController's name and description TextViews from a root view and releases
 * them. The constructor looks each one up by id as a required view of type TextView; unbind nulls
 * both fields and the target, so a second unbind throws IllegalStateException.
 */
package com.garrofen.mocha.module.selected;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class TopEntryViewController_ViewBinding<T extends TopEntryViewController> implements Unbinder {
  protected T target;

  @UiThread
  public TopEntryViewController_ViewBinding(T target, View source) {
    this.target = target;

    target.mNameTxt = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTxt'", TextView.class);
    target.mDesTxt = Utils.findRequiredViewAsType(source, R.id.des, "field 'mDesTxt'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNameTxt = null;
    target.mDesTxt = null;

    this.target = null;
  }
}
