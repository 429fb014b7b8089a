/*
 * Connects SearchUserVH's user info view and follow view to their ids in the row layout, failing
 * at once if either is missing or of the wrong type. unbind nulls both fields and the target; a
 * second unbind throws IllegalStateException.
 */
package com.garrofen.mocha.module.find.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.FollowView;
import com.garrofen.mocha.widget.UserInfoView;

public class SearchUserVH_ViewBinding<T extends SearchUserVH> implements Unbinder {
  protected T target;

  @UiThread
  public SearchUserVH_ViewBinding(T target, View source) {
    this.target = target;

    target.mUserInfoView = Utils.findRequiredViewAsType(source, R.id.user_user, "field 'mUserInfoView'", UserInfoView.class);
    target.mFollowView = Utils.findRequiredViewAsType(source, R.id.user_follow, "field 'mFollowView'", FollowView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUserInfoView = null;
    target.mFollowView = null;

    this.target = null;
  }
}
