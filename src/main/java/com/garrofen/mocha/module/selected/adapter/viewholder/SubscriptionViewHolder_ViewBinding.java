/*
 * Connects SubscriptionViewHolder's five annotated view fields to the views of an inflated row,
 * and disconnects them again. The constructor looks each view up by id and type. unbind clears the
 * fields and the holder reference, and may run only once.
 */
package com.garrofen.mocha.module.selected.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.UserHeadView;

public class SubscriptionViewHolder_ViewBinding<T extends SubscriptionViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SubscriptionViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or the view has another class, and the
    // quoted field name goes into that error.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.subscription_head, "field 'mHeadView'", UserHeadView.class);
    target.mNameTxt = Utils.findRequiredViewAsType(source, R.id.subscription_txt_name, "field 'mNameTxt'", TextView.class);
    target.mFansCountTxt = Utils.findRequiredViewAsType(source, R.id.subscription_txt_fans_count, "field 'mFansCountTxt'", TextView.class);
    target.mDesTxt = Utils.findRequiredViewAsType(source, R.id.subscription_txt_des, "field 'mDesTxt'", TextView.class);
    target.mFollowTxt = Utils.findRequiredViewAsType(source, R.id.subscription_txt_follow, "field 'mFollowTxt'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadView = null;
    target.mNameTxt = null;
    target.mFansCountTxt = null;
    target.mDesTxt = null;
    target.mFollowTxt = null;

    this.target = null;
  }
}
