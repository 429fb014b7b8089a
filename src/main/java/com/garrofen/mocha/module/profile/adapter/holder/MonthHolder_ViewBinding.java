/*
 * Binds MonthHolder's icon, its label and the month text by id, and nulls all three on unbind.
 * Construction fails if any view is absent or has the wrong type. A second unbind throws because
 * target is already null.
 */
package com.garrofen.mocha.module.profile.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class MonthHolder_ViewBinding<T extends MonthHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MonthHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The view found must be an ImageView to match the field's type, or construction fails.
    target.mSeePublishIbtn = Utils.findRequiredViewAsType(source, R.id.other_profile_item_other_btn_see_publish, "field 'mSeePublishIbtn'", ImageView.class);
    target.mSeePublishTxt = Utils.findRequiredViewAsType(source, R.id.other_profile_item_other_txt_see_publish, "field 'mSeePublishTxt'", TextView.class);
    target.mMonth = Utils.findRequiredViewAsType(source, R.id.other_profile_item_txt_time, "field 'mMonth'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSeePublishIbtn = null;
    target.mSeePublishTxt = null;
    target.mMonth = null;

    this.target = null;
  }
}
