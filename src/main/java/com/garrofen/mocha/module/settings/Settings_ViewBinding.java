/*
 * Binds six views of a Settings instance from a root view and clears them again. The constructor
 * looks up each id in source and stores the view in the matching Settings field; a missing view or
 * one of the wrong type fails at that point. unbind nulls the same six fields and drops the
 * target. A second unbind throws IllegalStateException.
 */
package com.garrofen.mocha.module.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class Settings_ViewBinding<T extends Settings> implements Unbinder {
  /**
   * Holds the bound Settings until unbind; null afterwards, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public Settings_ViewBinding(T target, View source) {
    this.target = target;

    target.mCache_size = Utils.findRequiredViewAsType(source, R.id.cache_size, "field 'mCache_size'", TextView.class);
    target.mPhoneNoView = Utils.findRequiredViewAsType(source, R.id.tv_phone_no, "field 'mPhoneNoView'", TextView.class);
    target.mSourceIDLayout = Utils.findRequiredViewAsType(source, R.id.layout_clear_source_id, "field 'mSourceIDLayout'", ViewGroup.class);
    target.mSourceIDSwitchImg = Utils.findRequiredViewAsType(source, R.id.img_source_switch, "field 'mSourceIDSwitchImg'", ImageView.class);
    // The two dividers are bound as plain Views because only their visibility is changed.
    target.mSourceIdDividerV = Utils.findRequiredView(source, R.id.divider_v_source_id, "field 'mSourceIdDividerV'");
    target.mRepresentDivider = Utils.findRequiredView(source, R.id.divider_v_represent, "field 'mRepresentDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCache_size = null;
    target.mPhoneNoView = null;
    target.mSourceIDLayout = null;
    target.mSourceIDSwitchImg = null;
    target.mSourceIdDividerV = null;
    target.mRepresentDivider = null;

    // Cleared last so the null check above rejects any further unbind call.
    this.target = null;
  }
}
