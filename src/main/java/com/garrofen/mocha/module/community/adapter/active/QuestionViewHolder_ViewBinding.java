/*
 * Connects a question holder to its row layout. The constructor, marked for the UI thread, looks
 * up five child views by id and type and stores them in the holder's fields. unbind later clears
 * those fields and drops the target, and it may run only once per binding.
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

public class QuestionViewHolder_ViewBinding<T extends QuestionViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public QuestionViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view has another type, so the layout
    // and these fields must stay in step.
    target.mUserInfoV = Utils.findRequiredViewAsType(source, R.id.active_user, "field 'mUserInfoV'", UserInfoView.class);
    target.mContentTxt = Utils.findRequiredViewAsType(source, R.id.question_txt_content, "field 'mContentTxt'", TextView.class);
    target.mFollowCountTxt = Utils.findRequiredViewAsType(source, R.id.question_txt_follow_count, "field 'mFollowCountTxt'", TextView.class);
    target.mCommentCountTxt = Utils.findRequiredViewAsType(source, R.id.question_txt_comment_count, "field 'mCommentCountTxt'", TextView.class);
    target.mTimeTxt = Utils.findRequiredViewAsType(source, R.id.question_txt_time, "field 'mTimeTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUserInfoV = null;
    target.mContentTxt = null;
    target.mFollowCountTxt = null;
    target.mCommentCountTxt = null;
    target.mTimeTxt = null;

    this.target = null;
  }
}
