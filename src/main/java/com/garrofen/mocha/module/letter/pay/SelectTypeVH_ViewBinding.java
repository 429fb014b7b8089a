/*
 * Binds SelectTypeVH's five row views (check box, name, description, original price and sale
 * price) from source by id and class, and clears them on unbind. The holder's fields are usable
 * only between the constructor and unbind.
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

public class SelectTypeVH_ViewBinding<T extends SelectTypeVH> implements Unbinder {
  protected T target;

  @UiThread
  public SelectTypeVH_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the view is absent or has another class, and the quoted field name
    // appears in that error message.
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.letter_type_check, "field 'mCheckBox'", CheckBox.class);
    target.mNameTxt = Utils.findRequiredViewAsType(source, R.id.letter_type_txt_name, "field 'mNameTxt'", TextView.class);
    target.mDesTxt = Utils.findRequiredViewAsType(source, R.id.letter_type_txt_des, "field 'mDesTxt'", TextView.class);
    target.mOriginPriceTxt = Utils.findRequiredViewAsType(source, R.id.letter_type_txt_origin_price, "field 'mOriginPriceTxt'", TextView.class);
    target.mPriceTxt = Utils.findRequiredViewAsType(source, R.id.letter_type_txt_price, "field 'mPriceTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise null fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCheckBox = null;
    target.mNameTxt = null;
    target.mDesTxt = null;
    target.mOriginPriceTxt = null;
    target.mPriceTxt = null;

    // Releases the holder and marks the binder as spent.
    this.target = null;
  }
}
