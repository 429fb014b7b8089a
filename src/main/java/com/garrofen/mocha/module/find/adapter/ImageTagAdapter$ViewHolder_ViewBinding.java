/*
 * Connects an ImageTagAdapter.ViewHolder to its row views: the constructor finds the picture and
 * name views in source and stores them in mPic and mName, and unbind clears both.
 */
package com.garrofen.mocha.module.find.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class ImageTagAdapter$ViewHolder_ViewBinding<T extends ImageTagAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ImageTagAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mPic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'mPic'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so reaching here with null means a repeated
    // unbind, which throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPic = null;
    target.mName = null;

    this.target = null;
  }
}
