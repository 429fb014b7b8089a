/*
 * Connects an ImageTag2Adapter.ViewHolder to its single picture view: the constructor finds it in
 * source and stores it in mPic, and unbind sets it back to null.
 */
package com.garrofen.mocha.module.find.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;

public class ImageTag2Adapter$ViewHolder_ViewBinding<T extends ImageTag2Adapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ImageTag2Adapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mPic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'mPic'", SimpleDraweeView.class);
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPic = null;

    this.target = null;
  }
}
