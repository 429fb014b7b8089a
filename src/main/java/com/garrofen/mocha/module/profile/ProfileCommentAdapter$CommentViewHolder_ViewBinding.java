/*
 * Binds a comment row holder's user info view, emoji-capable content text and source label from
 * the row view, and clears them in unbind.
 */
package com.garrofen.mocha.module.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.UserInfoView;

public class ProfileCommentAdapter$CommentViewHolder_ViewBinding<T extends ProfileCommentAdapter.CommentViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ProfileCommentAdapter$CommentViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, so the row
    // layout must contain all three views.
    target.mUserinfo = Utils.findRequiredViewAsType(source, R.id.profile_comment_userinfo, "field 'mUserinfo'", UserInfoView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.profile_comment_content, "field 'mContent'", EmojiconTextView.class);
    target.mCommentFrom = Utils.findRequiredViewAsType(source, R.id.profile_comment_from, "field 'mCommentFrom'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUserinfo = null;
    target.mContent = null;
    target.mCommentFrom = null;

    this.target = null;
  }
}
