/*
 * Assigns the detail picture holder's image view from its layout and clears it on unbind.
 */
package com.garrofen.mocha.module.community.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;

public class DetailPicViewHolder_ViewBinding<T extends DetailPicViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DetailPicViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or it is not an image view of this type.
    target.mPicImg = Utils.findRequiredViewAsType(source, R.id.detail_img, "field 'mPicImg'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before the field, so a second unbind fails at the check above.
    this.target = null;

    target.mPicImg = null;
  }
}
