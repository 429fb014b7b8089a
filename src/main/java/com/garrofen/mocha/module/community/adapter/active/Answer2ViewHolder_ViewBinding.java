/*
 * Wires the four text views of an Answer2ViewHolder from its inflated item view and clears them
 * again on unbind.
 */
package com.garrofen.mocha.module.community.adapter.active;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class Answer2ViewHolder_ViewBinding<T extends Answer2ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public Answer2ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, and the quoted field
    // name goes into that error message.
    target.mNameTxt = Utils.findRequiredViewAsType(source, R.id.answer_txt_name, "field 'mNameTxt'", TextView.class);
    target.mActionTxt = Utils.findRequiredViewAsType(source, R.id.answer_txt_action, "field 'mActionTxt'", TextView.class);
    target.mQuestionTxt = Utils.findRequiredViewAsType(source, R.id.answer_txt_question, "field 'mQuestionTxt'", TextView.class);
    target.mTimeTxt = Utils.findRequiredViewAsType(source, R.id.answer_txt_time, "field 'mTimeTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNameTxt = null;
    target.mActionTxt = null;
    target.mQuestionTxt = null;
    target.mTimeTxt = null;

    this.target = null;
  }
}
