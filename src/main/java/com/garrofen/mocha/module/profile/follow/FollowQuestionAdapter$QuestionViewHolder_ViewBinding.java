/*
 * Attaches the title, follow-count and reply-count views of one followed-question row to a
 * QuestionViewHolder, and detaches them again. The constructor looks up each view by resource id
 * and casts it to the field's type. unbind sets those fields and its own target to null, so the
 * binding can be used only once.
 */
package com.garrofen.mocha.module.profile.follow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.garrofen.mocha.R;

public class FollowQuestionAdapter$QuestionViewHolder_ViewBinding<T extends FollowQuestionAdapter.QuestionViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FollowQuestionAdapter$QuestionViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mQuesTitle = Utils.findRequiredViewAsType(source, R.id.ques_title, "field 'mQuesTitle'", EmojiconTextView.class);
    target.mFollowNum = Utils.findRequiredViewAsType(source, R.id.follow_num, "field 'mFollowNum'", TextView.class);
    target.mReplyNum = Utils.findRequiredViewAsType(source, R.id.reply_num, "field 'mReplyNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mQuesTitle = null;
    target.mFollowNum = null;
    target.mReplyNum = null;

    this.target = null;
  }
}
