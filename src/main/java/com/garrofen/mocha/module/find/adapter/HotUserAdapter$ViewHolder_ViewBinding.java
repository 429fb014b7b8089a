/*
 * Connects a HotUserAdapter.ViewHolder to its row views: the constructor looks up the head and
 * name views in source and stores them in the holder, and unbind clears them again.
 */
package com.garrofen.mocha.module.find.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.UserHeadView;

public class HotUserAdapter$ViewHolder_ViewBinding<T extends HotUserAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HotUserAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mHead = Utils.findRequiredViewAsType(source, R.id.head, "field 'mHead'", UserHeadView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHead = null;
    target.mName = null;

    this.target = null;
  }
}
