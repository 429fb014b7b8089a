/*
 * Binds the user-info, follow and title views of a post detail title row into fields of the target
 * holder, then clears them on unbind. The constructor looks up each view by id in the source view
 * and checks its type. It is built on the UI thread, and unbind must come at most once after it.
 */
package com.garrofen.mocha.module.community.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.FollowView;
import com.garrofen.mocha.widget.UserInfoView;

public class PostDetailTitleViewHolder_ViewBinding<T extends PostDetailTitleViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PostDetailTitleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mUserInfoV = Utils.findRequiredViewAsType(source, R.id.post_detail_user, "field 'mUserInfoV'", UserInfoView.class);
    target.mFollowView = Utils.findRequiredViewAsType(source, R.id.post_detail_follow, "field 'mFollowView'", FollowView.class);
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.post_detail_txt_title, "field 'mTitleTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already nulled and throws rather than silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUserInfoV = null;
    target.mFollowView = null;
    target.mTitleTxt = null;

    this.target = null;
  }
}
