/*
 * Looks up the five views an AnswerViewHolder needs in its item view, assigns them to the holder's
 * fields and sets them to null again on unbind.
 */
package com.garrofen.mocha.module.community.adapter.active;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.UserInfoView;

public class AnswerViewHolder_ViewBinding<T extends AnswerViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AnswerViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // All lookups are required, so the layout must contain every id with a matching view type or
    // construction throws, naming the field in the message.
    target.mUserInfoV = Utils.findRequiredViewAsType(source, R.id.active_user, "field 'mUserInfoV'", UserInfoView.class);
    target.mContentTxt = Utils.findRequiredViewAsType(source, R.id.answer_txt_content, "field 'mContentTxt'", TextView.class);
    target.mQuestionTxt = Utils.findRequiredViewAsType(source, R.id.answer_txt_question, "field 'mQuestionTxt'", TextView.class);
    target.mTimeTxt = Utils.findRequiredViewAsType(source, R.id.answer_txt_time, "field 'mTimeTxt'", TextView.class);
    target.mSupportCountTxt = Utils.findRequiredViewAsType(source, R.id.answer_txt_support_count, "field 'mSupportCountTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy is checked first and this.target is set to null last, so unbind works once; a
    // second call throws IllegalStateException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUserInfoV = null;
    target.mContentTxt = null;
    target.mQuestionTxt = null;
    target.mTimeTxt = null;
    target.mSupportCountTxt = null;

    this.target = null;
  }
}
