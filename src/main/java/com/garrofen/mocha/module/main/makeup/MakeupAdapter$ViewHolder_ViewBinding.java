/*
 * Fills a MakeupAdapter.ViewHolder's icon and title fields from its item view, and nulls them on
 * unbind so the holder no longer points at those views.
 */
package com.garrofen.mocha.module.main.makeup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;

public class MakeupAdapter$ViewHolder_ViewBinding<T extends MakeupAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MakeupAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // This throws if the item layout has no SimpleDraweeView with id tab_icon, so the item layout
    // must keep that id and type.
    target.mPic = Utils.findRequiredViewAsType(source, R.id.tab_icon, "field 'mPic'", SimpleDraweeView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPic = null;
    target.mTitle = null;

    this.target = null;
  }
}
