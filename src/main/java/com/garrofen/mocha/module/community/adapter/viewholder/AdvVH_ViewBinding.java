/*
 * Assigns the ad holder's two view fields from its item layout and clears them again on unbind.
 */
package com.garrofen.mocha.module.community.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;

public class AdvVH_ViewBinding<T extends AdvVH> implements Unbinder {
  protected T target;

  @UiThread
  public AdvVH_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout without
    // these ids fails at binding time rather than later.
    target.mPicImg = Utils.findRequiredViewAsType(source, R.id.adv_img_pic, "field 'mPicImg'", SimpleDraweeView.class);
    target.mHardTxt = Utils.findRequiredViewAsType(source, R.id.adv_txt_hard, "field 'mHardTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPicImg = null;
    target.mHardTxt = null;
  }
}
