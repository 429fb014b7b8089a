/*
 * Looks up the three question views by id and stores them on the QuestionViewHolder. unbind clears
 * them and may run only once; a second call throws IllegalStateException.
 */
package com.garrofen.mocha.module.profile.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class QuestionViewHolder_ViewBinding<T extends QuestionViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public QuestionViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not a TextView, and the
    // message names the field.
    target.mContentTxt = Utils.findRequiredViewAsType(source, R.id.question_txt_content, "field 'mContentTxt'", TextView.class);
    target.mFollowCountTxt = Utils.findRequiredViewAsType(source, R.id.question_txt_follow_count, "field 'mFollowCountTxt'", TextView.class);
    target.mCommentCountTxt = Utils.findRequiredViewAsType(source, R.id.question_txt_comment_count, "field 'mCommentCountTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContentTxt = null;
    target.mFollowCountTxt = null;
    target.mCommentCountTxt = null;

    this.target = null;
  }
}
