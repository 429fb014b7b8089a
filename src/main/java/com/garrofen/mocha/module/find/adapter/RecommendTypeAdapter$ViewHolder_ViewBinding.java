/*
 * Connects a RecommendTypeAdapter.ViewHolder to its row views: the constructor finds the picture
 * and name views in source and casts them to SimpleDraweeView and TextView before storing them.
 */
package com.garrofen.mocha.module.find.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;

public class RecommendTypeAdapter$ViewHolder_ViewBinding<T extends RecommendTypeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecommendTypeAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mPic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'mPic'", SimpleDraweeView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    // A binding can be cleared only once; once an earlier unbind has set target to null, a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPic = null;
    target.mName = null;

    this.target = null;
  }
}
