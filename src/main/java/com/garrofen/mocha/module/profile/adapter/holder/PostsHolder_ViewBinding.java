/*
 * Wires a PostsHolder to the views of its item layout. The constructor looks up six views by id,
 * stores them in the holder's fields, and adds click listeners on the comment text and the content
 * view that call the holder's onCommentClick and onItemClick. The binding keeps those two
 * clickable views itself so unbind can detach their listeners later. unbind nulls every field it
 * set and may run only once; a second call throws.
 */
package com.garrofen.mocha.module.profile.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;

public class PostsHolder_ViewBinding<T extends PostsHolder> implements Unbinder {
  /**
   * Set to null by unbind, and a null here is how a repeated unbind is detected.
   */
  protected T target;

  private View commentView;

  private View contentView;

  @UiThread
  public PostsHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mPostsTitle = Utils.findRequiredViewAsType(source, R.id.other_profile_item_posts_txt, "field 'mPostsTitle'", TextView.class);
    // The comment view is looked up once and serves both as the mComment field and as a click
    // source. If the id is missing, this text appears in the exception message.
    view = Utils.findRequiredView(source, R.id.other_profile_item_posts_txt_comment, "field 'mComment' and method 'onCommentClick'");
    target.mComment = Utils.castView(view, R.id.other_profile_item_posts_txt_comment, "field 'mComment'", TextView.class);
    commentView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding them to the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCommentClick(clicked);
      }
    });
    target.mContent = Utils.findRequiredViewAsType(source, R.id.other_profile_item_posts_txt_content, "field 'mContent'", TextView.class);
    target.mViewedCount = Utils.findRequiredViewAsType(source, R.id.other_profile_item_posts_txt_viewed, "field 'mViewedCount'", TextView.class);
    target.mCommentCount = Utils.findRequiredViewAsType(source, R.id.other_profile_item_posts_txt_comment_count, "field 'mCommentCount'", TextView.class);
    target.mPostsImage = Utils.findRequiredViewAsType(source, R.id.other_profile_item_posts_image, "field 'mPostsImage'", SimpleDraweeView.class);
    // The root content view has no field on the holder; it is kept here only so its listener can
    // be removed in unbind.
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

    target.mPostsTitle = null;
    target.mComment = null;
    target.mContent = null;
    target.mViewedCount = null;
    target.mCommentCount = null;
    target.mPostsImage = null;

    // Removing the listeners first means these views no longer hold a reference back to the holder
    // through them.
    commentView.setOnClickListener(null);
    commentView = null;
    contentView.setOnClickListener(null);
    contentView = null;

    this.target = null;
  }
}
