/*
 * Binds a VideoHListAdapter.ViewHolder's img, which must be a SimpleDraweeView, and its layout,
 * taken as any View, by id. unbind nulls both fields and throws IllegalStateException if it is
 * called again.
 */
package com.garrofen.mocha.module.video.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;

public class VideoHListAdapter$ViewHolder_ViewBinding<T extends VideoHListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public VideoHListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", SimpleDraweeView.class);
    target.layout = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img = null;
    target.layout = null;

    this.target = null;
  }
}
