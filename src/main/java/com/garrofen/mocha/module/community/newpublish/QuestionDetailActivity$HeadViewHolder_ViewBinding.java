/*
 * Binds every view field of a QuestionDetailActivity.HeadViewHolder to the view with the matching
 * id under a source view, and clears them again on unbind. The constructor looks up each field
 * through ButterKnife's Utils, which throws with the quoted field name in its message if an id is
 * missing or the view has the wrong type. unbind nulls the same fields and then the held target,
 * so the binding can be cleared only once.
 */
package com.garrofen.mocha.module.community.newpublish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.FollowView;

public class QuestionDetailActivity$HeadViewHolder_ViewBinding<T extends QuestionDetailActivity.HeadViewHolder> implements Unbinder {
  /**
   * Kept so unbind can reach the same holder; null marks the bindings as already cleared.
   */
  protected T target;

  @UiThread
  public QuestionDetailActivity$HeadViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mCircleText = Utils.findRequiredViewAsType(source, R.id.circle_text, "field 'mCircleText'", TextView.class);
    target.mQuestionTitle = Utils.findRequiredViewAsType(source, R.id.question_title, "field 'mQuestionTitle'", EmojiconTextView.class);
    target.mContentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'mContentContainer'", LinearLayout.class);
    target.mFollowNum = Utils.findRequiredViewAsType(source, R.id.follow_num, "field 'mFollowNum'", TextView.class);
    target.mReplyNum = Utils.findRequiredViewAsType(source, R.id.reply_num, "field 'mReplyNum'", TextView.class);
    target.mInviteAsk = Utils.findRequiredViewAsType(source, R.id.invite_ask, "field 'mInviteAsk'", RelativeLayout.class);
    target.mAddAsk = Utils.findRequiredViewAsType(source, R.id.add_ask, "field 'mAddAsk'", RelativeLayout.class);
    target.mFollowBtn = Utils.findRequiredViewAsType(source, R.id.follow_btn, "field 'mFollowBtn'", FollowView.class);
    // The more mask and the no-data view are bound as plain View, so no type check or cast is
    // applied to them.
    target.mMoreMask = Utils.findRequiredView(source, R.id.more_mask, "field 'mMoreMask'");
    target.mAddReplyTxt = Utils.findRequiredViewAsType(source, R.id.add_reply, "field 'mAddReplyTxt'", TextView.class);
    target.mNoData = Utils.findRequiredView(source, R.id.no_data_txt, "field 'mNoData'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCircleText = null;
    target.mQuestionTitle = null;
    target.mContentContainer = null;
    target.mFollowNum = null;
    target.mReplyNum = null;
    target.mInviteAsk = null;
    target.mAddAsk = null;
    target.mFollowBtn = null;
    target.mMoreMask = null;
    target.mAddReplyTxt = null;
    target.mNoData = null;

    // Dropping the reference last lets the guard above detect repeated calls.
    this.target = null;
  }
}
