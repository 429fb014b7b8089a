/*
 * Looks up fourteen views in a VideoViewHolder's item view by ID and stores each one in the
 * holder's matching field, then clears all of them again in unbind. Every lookup happens in the
 * constructor. A layout that lacks any of these IDs, or that holds one under a different type,
 * therefore throws when the binding is built rather than when the view is first used. A binding
 * can be unbound only once.
 */
package com.garrofen.mocha.module.selected.adapter.viewholder;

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

/**
 * Binds the cover, player, author, counts, title and hot comments of a VideoViewHolder.
 */
public class VideoViewHolder_ViewBinding<T extends VideoViewHolder> implements Unbinder {
  /**
   * The holder being bound. It is set to null at the end of unbind, and unbind checks that null to
   * detect a second call.
   */
  protected T target;

  @UiThread
  public VideoViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup passes a description naming the field, so a missing view or a wrong type raises
    // an exception that says which field failed.
    target.mCoverImg = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCoverImg'", SimpleDraweeView.class);
    target.mVideoContainerLayout = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'mVideoContainerLayout'", FeedVideoLayout.class);
    target.mFrameCover = Utils.findRequiredViewAsType(source, R.id.frame_cover, "field 'mFrameCover'", SimpleDraweeView.class);
    // The author layout, the reply layout and the hard ad view are bound as plain View. Only their
    // presence is checked, not their class.
    target.mAutorLayout = Utils.findRequiredView(source, R.id.video_author, "field 'mAutorLayout'");
    target.mUserInfoV = Utils.findRequiredViewAsType(source, R.id.user_info, "field 'mUserInfoV'", UserInfoView.class);
    target.mFollowTxt = Utils.findRequiredViewAsType(source, R.id.user_follow, "field 'mFollowTxt'", TextView.class);
    target.mReplyLayout = Utils.findRequiredView(source, R.id.reply_layout, "field 'mReplyLayout'");
    target.mReplyCountTxt = Utils.findRequiredViewAsType(source, R.id.reply_count, "field 'mReplyCountTxt'", TextView.class);
    // The like_count ID is bound as a PresetCheckBox, not a TextView, and the cast is checked
    // here.
    target.mLikeCheckBox = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'mLikeCheckBox'", PresetCheckBox.class);
    target.mHardAdvView = Utils.findRequiredView(source, R.id.hard_adv, "field 'mHardAdvView'");
    target.mShareImg = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'mShareImg'", ImageView.class);
    target.mViewCountTxt = Utils.findRequiredViewAsType(source, R.id.view_count, "field 'mViewCountTxt'", TextView.class);
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTxt'", TextView.class);
    target.mCommentsContainerLayout = Utils.findRequiredViewAsType(source, R.id.hot_comment_layout, "field 'mCommentsContainerLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the holder's references to the item's views.
    target.mCoverImg = null;
    target.mVideoContainerLayout = null;
    target.mFrameCover = null;
    target.mAutorLayout = null;
    target.mUserInfoV = null;
    target.mFollowTxt = null;
    target.mReplyLayout = null;
    target.mReplyCountTxt = null;
    target.mLikeCheckBox = null;
    target.mHardAdvView = null;
    target.mShareImg = null;
    target.mViewCountTxt = null;
    target.mTitleTxt = null;
    target.mCommentsContainerLayout = null;

    // Cleared last, so the null check above can only pass once.
    this.target = null;
  }
}
