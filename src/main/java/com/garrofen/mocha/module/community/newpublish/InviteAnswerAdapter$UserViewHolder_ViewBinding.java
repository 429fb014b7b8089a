/*
 * Connects an InviteAnswerAdapter row holder's avatar view and follow button to views found by ID
 * in the row, and nulls both on unbind. A second unbind throws IllegalStateException because the
 * target has been cleared.
 */
package com.garrofen.mocha.module.community.newpublish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.FollowView;
import com.garrofen.mocha.widget.UserInfoView;

public class InviteAnswerAdapter$UserViewHolder_ViewBinding<T extends InviteAnswerAdapter.UserViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public InviteAnswerAdapter$UserViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Both views are required, so the row layout must contain user_head and follow_btn.
    target.mUserHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'mUserHead'", UserInfoView.class);
    target.mFollowBtn = Utils.findRequiredViewAsType(source, R.id.follow_btn, "field 'mFollowBtn'", FollowView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    

    target.mUserHead = null;
    target.mFollowBtn = null;

    this.target = null;
  }
}
