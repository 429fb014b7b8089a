/*
 * Fills AnswerViewHolder's four text fields from its inflated layout and clears them again on
 * unbind. The constructor finds each view by id and fails if one is missing or has the wrong type.
 * unbind may run only once, because a second call finds target null and throws.
 */
package com.garrofen.mocha.module.profile.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class AnswerViewHolder_ViewBinding<T extends AnswerViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AnswerViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used only in the error raised when the id is absent or the view has
    // the wrong type.
    target.mContentTxt = Utils.findRequiredViewAsType(source, R.id.answer_txt_content, "field 'mContentTxt'", TextView.class);
    target.mQuestionTxt = Utils.findRequiredViewAsType(source, R.id.answer_txt_question, "field 'mQuestionTxt'", TextView.class);
    target.mSupportCountTxt = Utils.findRequiredViewAsType(source, R.id.answer_txt_support_count, "field 'mSupportCountTxt'", TextView.class);
    target.mCommentCountTxt = Utils.findRequiredViewAsType(source, R.id.answer_txt_comment_count, "field 'mCommentCountTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContentTxt = null;
    target.mQuestionTxt = null;
    target.mSupportCountTxt = null;
    target.mCommentCountTxt = null;

    // Dropping the target releases the holder and also marks these bindings as cleared for the
    // check above.
    this.target = null;
  }
}
