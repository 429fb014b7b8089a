/*
 * Butter Knife view binding for the joined-group header row: the constructor finds the group
 * RecyclerView and the empty-state view in the inflated layout and stores them on the holder, and
 * unbind clears both fields and its own target reference.
 */
package com.garrofen.mocha.module.community.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class CommunityGroupAdapter$CommunityGroupHeader_ViewBinding<T extends CommunityGroupAdapter.CommunityGroupHeader> implements Unbinder {
  protected T target;

  @UiThread
  public CommunityGroupAdapter$CommunityGroupHeader_ViewBinding(T target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.group_container, "field 'mContainer'", RecyclerView.class);
    target.mGroupNone = Utils.findRequiredView(source, R.id.fl_group_none, "field 'mGroupNone'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContainer = null;
    target.mGroupNone = null;

    this.target = null;
  }
}
