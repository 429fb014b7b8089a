/*
 * Connects the views of a question card to the matching QuestionViewController fields and clears
 * them on unbind. Every one of the twelve views, including the four head pictures, is a required,
 * type-checked lookup by id. Unbind nulls each field and then the target, so only one unbind is
 * allowed per binding.
 */
package com.garrofen.mocha.module.community.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.UserHeadView;
import com.garrofen.mocha.widget.UserInfoView;

public class QuestionViewController_ViewBinding<T extends QuestionViewController> implements Unbinder {
  protected T target;

  @UiThread
  public QuestionViewController_ViewBinding(T target, View source) {
    // The target is stored first so unbind can clear the same instance later.
    this.target = target;

    target.mQuestionTxt = Utils.findRequiredViewAsType(source, R.id.question_txt_title, "field 'mQuestionTxt'", TextView.class);
    target.mAnswerTxt = Utils.findRequiredViewAsType(source, R.id.question_txt_answer, "field 'mAnswerTxt'", TextView.class);
    target.mSupportCountTxt = Utils.findRequiredViewAsType(source, R.id.question_txt_support_count, "field 'mSupportCountTxt'", TextView.class);
    target.mCommentCountTxt = Utils.findRequiredViewAsType(source, R.id.question_txt_comment_count, "field 'mCommentCountTxt'", TextView.class);
    target.mPhotoContainer = Utils.findRequiredViewAsType(source, R.id.photo_container, "field 'mPhotoContainer'", RelativeLayout.class);
    target.mUserInfo = Utils.findRequiredViewAsType(source, R.id.question_user_info, "field 'mUserInfo'", UserInfoView.class);
    target.mAnswerImg = Utils.findRequiredViewAsType(source, R.id.question_answer_img, "field 'mAnswerImg'", SimpleDraweeView.class);
    target.mHintText = Utils.findRequiredViewAsType(source, R.id.hint_text, "field 'mHintText'", TextView.class);
    // The four head views are separate fields, not a list; the controller orders them itself,
    // filling photo4 first.
    target.mPhoto1 = Utils.findRequiredViewAsType(source, R.id.photo1, "field 'mPhoto1'", UserHeadView.class);
    target.mPhoto2 = Utils.findRequiredViewAsType(source, R.id.photo2, "field 'mPhoto2'", UserHeadView.class);
    target.mPhoto3 = Utils.findRequiredViewAsType(source, R.id.photo3, "field 'mPhoto3'", UserHeadView.class);
    target.mPhoto4 = Utils.findRequiredViewAsType(source, R.id.photo4, "field 'mPhoto4'", UserHeadView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once the target has been cleared, any further unbind throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mQuestionTxt = null;
    target.mAnswerTxt = null;
    target.mSupportCountTxt = null;
    target.mCommentCountTxt = null;
    target.mPhotoContainer = null;
    target.mUserInfo = null;
    target.mAnswerImg = null;
    target.mHintText = null;
    target.mPhoto1 = null;
    target.mPhoto2 = null;
    target.mPhoto3 = null;
    target.mPhoto4 = null;

    // Clearing the target last is what arms the guard above for any later call.
    this.target = null;
  }
}
