/*
 * Binds the parent-category name view and the nested list view onto a choose-group holder, and
 * clears them on unbind.
 */
package com.garrofen.mocha.module.community.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class ChooseGroupVH_ViewBinding<T extends ChooseGroupVH> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseGroupVH_ViewBinding(T target, View source) {
    this.target = target;

    // Throws when the layout lacks either id or has another view type there.
    target.mGroupParentName = Utils.findRequiredViewAsType(source, R.id.group_parent_txt_name, "field 'mGroupParentName'", TextView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.group_container, "field 'mContainer'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupParentName = null;
    target.mContainer = null;
  }
}
