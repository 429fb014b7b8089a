/*
 * Connects a VideoHolder to its item views. It looks up eight views by id into the holder's fields
 * and routes clicks on the comment text and the content root to the holder's onCommentClick and
 * onItemClick. Those two views are kept in fields so unbind can remove their listeners. unbind
 * nulls everything it set, including the target, and a second call throws IllegalStateException.
 */
package com.garrofen.mocha.module.profile.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;

public class VideoHolder_ViewBinding<T extends VideoHolder> implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  protected T target;

  private View commentView;

  private View contentView;

  @UiThread
  public VideoHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mVideoTitle = Utils.findRequiredViewAsType(source, R.id.other_profile_item_video_txt, "field 'mVideoTitle'", TextView.class);
    // The message names both the field and the click method that depend on this view, and it
    // appears in the exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.other_profile_item_video_txt_comment, "field 'mComment' and method 'onCommentClick'");
    // castView checks that the found view is a TextView before assigning it.
    target.mComment = Utils.castView(view, R.id.other_profile_item_video_txt_comment, "field 'mComment'", TextView.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCommentClick(clicked);
      }
    });
    target.mContent = Utils.findRequiredViewAsType(source, R.id.other_profile_item_video_txt_content, "field 'mContent'", TextView.class);
    target.mViewedCount = Utils.findRequiredViewAsType(source, R.id.other_profile_item_video_txt_viewed, "field 'mViewedCount'", TextView.class);
    target.mCommentCount = Utils.findRequiredViewAsType(source, R.id.other_profile_item_video_txt_comment_count, "field 'mCommentCount'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.other_profile_item_video_image, "field 'mImage'", SimpleDraweeView.class);
    target.mLivingIcon = Utils.findRequiredViewAsType(source, R.id.other_profile_item_video_txt_live_icon, "field 'mLivingIcon'", TextView.class);
    target.mVideoIcon = Utils.findRequiredViewAsType(source, R.id.other_profile_item_video_image_icon, "field 'mVideoIcon'", ImageView.class);
    // The content root gets no holder field; only its listener is needed.
    view = Utils.findRequiredView(source, R.id.content, "method 'onItemClick'");
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onItemClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVideoTitle = null;
    target.mComment = null;
    target.mContent = null;
    target.mViewedCount = null;
    target.mCommentCount = null;
    target.mImage = null;
    target.mLivingIcon = null;
    target.mVideoIcon = null;

    // Listeners are removed before the references are dropped, so the views no longer lead back to
    // the holder.
    commentView.setOnClickListener(null);
    commentView = null;
    contentView.setOnClickListener(null);
    contentView = null;

    this.target = null;
  }
}
