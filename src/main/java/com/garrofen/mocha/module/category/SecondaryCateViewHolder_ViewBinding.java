/*
 * Fills SecondaryCateViewHolder's name field with the TextView found by id, throwing if it is
 * absent or of another type. unbind nulls the field and target, and calling it twice throws
 * IllegalStateException.
 */
package com.garrofen.mocha.module.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class SecondaryCateViewHolder_ViewBinding<T extends SecondaryCateViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SecondaryCateViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mNameTxt = Utils.findRequiredViewAsType(source, R.id.secondary_txt_name, "field 'mNameTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNameTxt = null;

    this.target = null;
  }
}
