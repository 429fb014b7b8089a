/*
 * Connects a user row's views to its holder: the constructor finds the head and follow views in
 * the row by id and stores them in the holder's fields, and unbind clears those fields and then
 * the target reference.
 */
package com.garrofen.mocha.module.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.FollowView;
import com.garrofen.mocha.widget.UserInfoView;

public class FollowUserListAdapter$UserViewHolder_ViewBinding<T extends FollowUserListAdapter.UserViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FollowUserListAdapter$UserViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mUserHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'mUserHead'", UserInfoView.class);
    target.mFollowBtn = Utils.findRequiredViewAsType(source, R.id.follow_btn, "field 'mFollowBtn'", FollowView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUserHead = null;
    target.mFollowBtn = null;

    this.target = null;
  }
}
