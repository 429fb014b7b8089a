/*
 * Generated ButterKnife binding for HeaderViewHolder. The constructor finds each of the holder's
 * twelve views by id under source and stores it in the matching field, and unbind sets them all
 * back to null. findRequiredViewAsType and findRequiredView throw when a view is absent or has the
 * wrong type, and the message names the field.
 */
package com.garrofen.mocha.module.subject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.UserInfoView;
import com.garrofen.mocha.widget.tag.TagsLayout;

public class SubjectDetailsActivity$HeaderViewHolder_ViewBinding<T extends SubjectDetailsActivity.HeaderViewHolder> implements Unbinder {
  /**
   * Holder being bound. The constructor sets it and unbind clears it, which is how a second unbind
   * is detected.
   */
  protected T target;

  @UiThread
  public SubjectDetailsActivity$HeaderViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mFollowBtn = Utils.findRequiredViewAsType(source, R.id.follow_btn, "field 'mFollowBtn'", TextView.class);
    target.mFollowImg = Utils.findRequiredViewAsType(source, R.id.follow_image, "field 'mFollowImg'", ImageView.class);
    target.mFollowCount = Utils.findRequiredViewAsType(source, R.id.follow_text, "field 'mFollowCount'", TextView.class);
    target.mLikeImg = Utils.findRequiredViewAsType(source, R.id.like_image, "field 'mLikeImg'", ImageView.class);
    target.mLikeCount = Utils.findRequiredViewAsType(source, R.id.like_text, "field 'mLikeCount'", TextView.class);
    target.mShareImg = Utils.findRequiredViewAsType(source, R.id.share_image, "field 'mShareImg'", ImageView.class);
    target.mShareText = Utils.findRequiredViewAsType(source, R.id.share_text, "field 'mShareText'", TextView.class);
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'mHeadImg'", SimpleDraweeView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // tag_layout is bound as a plain View, so any view type is accepted for it.
    target.mTagLayout = Utils.findRequiredView(source, R.id.tag_layout, "field 'mTagLayout'");
    target.mTagContainer = Utils.findRequiredViewAsType(source, R.id.tag_container, "field 'mTagContainer'", TagsLayout.class);
    target.mUserInfo = Utils.findRequiredViewAsType(source, R.id.user_info, "field 'mUserInfo'", UserInfoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFollowBtn = null;
    target.mFollowImg = null;
    target.mFollowCount = null;
    target.mLikeImg = null;
    target.mLikeCount = null;
    target.mShareImg = null;
    target.mShareText = null;
    target.mHeadImg = null;
    target.mTitle = null;
    target.mTagLayout = null;
    target.mTagContainer = null;
    target.mUserInfo = null;

    // Clearing target makes any later unbind throw instead of clearing the fields twice.
    this.target = null;
  }
}
