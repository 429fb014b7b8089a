/*
 * Binds UseTimesVC's remaining-times text and check box from source by id and class, and nulls
 * both on unbind, which may run only once.
 */
package com.garrofen.mocha.module.letter.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class UseTimesVC_ViewBinding<T extends UseTimesVC> implements Unbinder {
  protected T target;

  @UiThread
  public UseTimesVC_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the view is absent or has another class, naming the field in the message.
    target.mBoxVipTimesTxt = Utils.findRequiredViewAsType(source, R.id.times_txt_remain_times, "field 'mBoxVipTimesTxt'", TextView.class);
    target.mUseTimesCheckBox = Utils.findRequiredViewAsType(source, R.id.times_check, "field 'mUseTimesCheckBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBoxVipTimesTxt = null;
    target.mUseTimesCheckBox = null;

    this.target = null;
  }
}
