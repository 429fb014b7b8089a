/*
 * Wires the QuestionFeedViewHolder fields to their views in the row layout and clears them again
 * on unbind. The constructor looks up each of the seven views by id. unbind nulls the same seven
 * fields and drops the target reference.
 */
package com.garrofen.mocha.module.selected.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.UserInfoView;

public class QuestionFeedViewHolder_ViewBinding<T extends QuestionFeedViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public QuestionFeedViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes ButterKnife throw,
    // with the quoted field name in the message.
    target.mQuestionTxt = Utils.findRequiredViewAsType(source, R.id.question_txt_title, "field 'mQuestionTxt'", TextView.class);
    target.mAnswerTxt = Utils.findRequiredViewAsType(source, R.id.question_txt_answer, "field 'mAnswerTxt'", TextView.class);
    target.mUserInfo = Utils.findRequiredViewAsType(source, R.id.question_user_info, "field 'mUserInfo'", UserInfoView.class);
    target.mSupportCountTxt = Utils.findRequiredViewAsType(source, R.id.question_txt_support_count, "field 'mSupportCountTxt'", TextView.class);
    target.mCommentCountTxt = Utils.findRequiredViewAsType(source, R.id.question_txt_comment_count, "field 'mCommentCountTxt'", TextView.class);
    target.mPhotoContainer = Utils.findRequiredViewAsType(source, R.id.photo_container, "field 'mPhotoContainer'", RelativeLayout.class);
    target.mActionTxt = Utils.findRequiredViewAsType(source, R.id.question_action_txt, "field 'mActionTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mQuestionTxt = null;
    target.mAnswerTxt = null;
    target.mUserInfo = null;
    target.mSupportCountTxt = null;
    target.mCommentCountTxt = null;
    target.mPhotoContainer = null;
    target.mActionTxt = null;

    // Dropping the reference releases the holder, so this binder cannot touch it again.
    this.target = null;
  }
}
