/*
 * Connects a TextTagAdapter.ViewHolder to its name text view: the constructor finds it in source
 * and stores it in mName, and unbind sets it back to null.
 */
package com.garrofen.mocha.module.find.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class TextTagAdapter$ViewHolder_ViewBinding<T extends TextTagAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TextTagAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    // Calling unbind again after the target was cleared throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mName = null;

    this.target = null;
  }
}
