/*
 * Binds MonthHeightHolder's single month TextView by id and clears it on unbind. A missing or
 * wrongly typed view fails at construction, and a second unbind throws.
 */
package com.garrofen.mocha.module.profile.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class MonthHeightHolder_ViewBinding<T extends MonthHeightHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MonthHeightHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mMonth = Utils.findRequiredViewAsType(source, R.id.other_profile_item_txt_time, "field 'mMonth'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Cleared before the target is dropped, so the holder no longer holds the view after
    // unbinding.
    target.mMonth = null;

    this.target = null;
  }
}
