/*
 * Fills the text holder's emoji-capable content field from its item view. unbind nulls that field
 * and the target, and a second call throws.
 */
package com.garrofen.mocha.module.community.newpublish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.garrofen.mocha.R;

public class AnswerDetailAdapter$TextViewHolder_ViewBinding<T extends AnswerDetailAdapter.TextViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AnswerDetailAdapter$TextViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // This lookup throws, naming mContent, if R.id.content_txt is missing from the layout or has
    // another type.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content_txt, "field 'mContent'", EmojiconTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContent = null;

    this.target = null;
  }
}
