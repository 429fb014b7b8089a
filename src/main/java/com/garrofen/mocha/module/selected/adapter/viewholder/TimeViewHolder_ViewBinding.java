/*
 * Links TimeViewHolder's date and count TextViews to an inflated row, and clears them on unbind.
 */
package com.garrofen.mocha.module.selected.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class TimeViewHolder_ViewBinding<T extends TimeViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TimeViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from source or the view is not a TextView, naming
    // the field in the error.
    target.mDayTxt = Utils.findRequiredViewAsType(source, R.id.time_txt_date, "field 'mDayTxt'", TextView.class);
    target.mCountTxt = Utils.findRequiredViewAsType(source, R.id.time_txt_count, "field 'mCountTxt'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDayTxt = null;
    target.mCountTxt = null;

    this.target = null;
  }
}
