/*
 * Attaches the user-header view and the follow button of one followed-user row to a UserViewHolder
 * by resource id. unbind clears both fields and the target, and calling it a second time throws.
 */
package com.garrofen.mocha.module.profile.follow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.FollowView;
import com.garrofen.mocha.widget.UserInfoView;

public class FollowUserAdapter$UserViewHolder_ViewBinding<T extends FollowUserAdapter.UserViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FollowUserAdapter$UserViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mUserHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'mUserHead'", UserInfoView.class);
    target.mFollowBtn = Utils.findRequiredViewAsType(source, R.id.follow_btn, "field 'mFollowBtn'", FollowView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once unbind has run, target is null, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUserHead = null;
    target.mFollowBtn = null;

    this.target = null;
  }
}
