/*
 * Binds CommentObjectVH's picture, name and comment views by id from the row view, and clears them
 * again in unbind. No click listeners are attached here, because the holder sets its own on each
 * bind.
 */
package com.garrofen.mocha.module.letter.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;

public class CommentObjectVH_ViewBinding<T extends CommentObjectVH> implements Unbinder {
  protected T target;

  @UiThread
  public CommentObjectVH_ViewBinding(T target, View source) {
    this.target = target;

    target.mPicImg = Utils.findRequiredViewAsType(source, R.id.object_img, "field 'mPicImg'", SimpleDraweeView.class);
    target.mNameTxt = Utils.findRequiredViewAsType(source, R.id.object_txt_name, "field 'mNameTxt'", TextView.class);
    target.mCommentTxt = Utils.findRequiredViewAsType(source, R.id.object_txt_comment, "field 'mCommentTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPicImg = null;
    target.mNameTxt = null;
    target.mCommentTxt = null;

    this.target = null;
  }
}
