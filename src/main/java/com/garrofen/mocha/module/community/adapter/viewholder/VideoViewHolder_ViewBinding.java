/*
 * Butter Knife binding for VideoViewHolder: the constructor looks up each required view by id in
 * the given root and writes it into the holder's fields, and unbind clears those fields again.
 * Construct once per holder and unbind at most once.
 */
package com.garrofen.mocha.module.community.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.module.video.widget.FeedVideoLayout;
import com.garrofen.mocha.widget.PresetCheckBox;
import com.garrofen.mocha.widget.UserInfoView;

public class VideoViewHolder_ViewBinding<T extends VideoViewHolder> implements Unbinder {
  /**
   * Holder whose fields are filled in; unbind sets this to null, which marks the bindings as
   * cleared.
   */
  protected T target;

  @UiThread
  public VideoViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent, and the quoted field name goes into that
    // error message; the AsType variants also check the view's class.
    target.mAutorLayout = Utils.findRequiredView(source, R.id.video_author, "field 'mAutorLayout'");
    target.mUserInfoV = Utils.findRequiredViewAsType(source, R.id.user_info, "field 'mUserInfoV'", UserInfoView.class);
    target.mFollowTxt = Utils.findRequiredViewAsType(source, R.id.user_follow, "field 'mFollowTxt'", TextView.class);
    target.mVideoContainerLayout = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'mVideoContainerLayout'", FeedVideoLayout.class);
    target.mReplyLayout = Utils.findRequiredView(source, R.id.reply_layout, "field 'mReplyLayout'");
    target.mViewCountTxt = Utils.findRequiredViewAsType(source, R.id.view_count, "field 'mViewCountTxt'", TextView.class);
    target.mReplyCountTxt = Utils.findRequiredViewAsType(source, R.id.reply_count, "field 'mReplyCountTxt'", TextView.class);
    target.mLikeCheckBox = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'mLikeCheckBox'", PresetCheckBox.class);
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTxt'", TextView.class);
    target.mCommentsContainerLayout = Utils.findRequiredViewAsType(source, R.id.hot_comment_layout, "field 'mCommentsContainerLayout'", LinearLayout.class);
    target.mHardAdvView = Utils.findRequiredView(source, R.id.hard_adv, "field 'mHardAdvView'");
    target.mShareImg = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'mShareImg'", ImageView.class);
    target.mCoverImg = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCoverImg'", SimpleDraweeView.class);
    target.mFrameCover = Utils.findRequiredViewAsType(source, R.id.frame_cover, "field 'mFrameCover'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAutorLayout = null;
    target.mUserInfoV = null;
    target.mFollowTxt = null;
    target.mVideoContainerLayout = null;
    target.mReplyLayout = null;
    target.mViewCountTxt = null;
    target.mReplyCountTxt = null;
    target.mLikeCheckBox = null;
    target.mTitleTxt = null;
    target.mCommentsContainerLayout = null;
    target.mHardAdvView = null;
    target.mShareImg = null;
    target.mCoverImg = null;
    target.mFrameCover = null;

    // Cleared last, after the fields, so any later unbind hits the check above.
    this.target = null;
  }
}
