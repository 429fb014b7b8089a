/*
 * Looks up the title bar and the group container in a LearnMakeupActivity's layout and assigns
 * them to its fields, then nulls them on unbind.
 */
package com.garrofen.mocha.module.main.makeup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.TitleBar;

public class LearnMakeupActivity_ViewBinding<T extends LearnMakeupActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LearnMakeupActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup throws if R.id.makeup_title_bar is missing or is not a TitleBar, so the layout
    // must contain it.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.makeup_title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.recycler_container, "field 'mContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mContainer = null;

    this.target = null;
  }
}
