/*
 * Binds AnswerDetailActivity's view fields to views looked up by resource id in the given source
 * view, and sends clicks on the collect, agree and comment text views to the activity's single
 * onClick. The constructor does every lookup and listener attachment at once. unbind undoes this
 * by nulling each field, detaching the three click listeners and dropping the target. After that,
 * a second unbind throws.
 */
package com.garrofen.mocha.module.community.newpublish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.FollowView;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.UserInfoView;

public class AnswerDetailActivity_ViewBinding<T extends AnswerDetailActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It stays set until unbind, and null here means the
   * bindings were already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can reach this view and remove its click listener. The same holds for the
   * two fields below.
   */
  private View collectQuestionView;

  private View agreeQuestionView;

  private View commentQuestionView;

  @UiThread
  public AnswerDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the source view or the view has another type, ButterKnife throws.
    // The error names the field given in the description string.
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.question_viewpager, "field 'mViewpager'", ViewPager.class);
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTxt'", TextView.class);
    target.mUserHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'mUserHead'", UserInfoView.class);
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTopLayout'", LinearLayout.class);
    target.mButtonLayout = Utils.findRequiredViewAsType(source, R.id.button_layout, "field 'mButtonLayout'", LinearLayout.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'mAppBar'", AppBarLayout.class);
    target.mToorTitleBar = Utils.findRequiredViewAsType(source, R.id.toor_title_bar, "field 'mToorTitleBar'", TitleBar.class);
    target.mFollowBtn = Utils.findRequiredViewAsType(source, R.id.follow_btn, "field 'mFollowBtn'", FollowView.class);
    // Looked up as a plain View first so the same instance can be cast into the field and also
    // given the click listener. That is why the description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.collect_question_txt, "field 'mCollectQuestionTxt' and method 'onClick'");
    target.mCollectQuestionTxt = Utils.castView(view, R.id.collect_question_txt, "field 'mCollectQuestionTxt'", TextView.class);
    collectQuestionView = view;
    // ButterKnife's debouncing listener drops further clicks that arrive in quick succession, so
    // one tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same onClick with the clicked view, so the activity has to
        // tell them apart by the view it receives.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree_question_txt, "field 'mAgreeQuestionTxt' and method 'onClick'");
    target.mAgreeQuestionTxt = Utils.castView(view, R.id.agree_question_txt, "field 'mAgreeQuestionTxt'", TextView.class);
    agreeQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_question_txt, "field 'mCommentQuestionTxt' and method 'onClick'");
    target.mCommentQuestionTxt = Utils.castView(view, R.id.comment_question_txt, "field 'mCommentQuestionTxt'", TextView.class);
    commentQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, because the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewpager = null;
    target.mTitleTxt = null;
    target.mUserHead = null;
    target.mTopLayout = null;
    target.mButtonLayout = null;
    target.mAppBar = null;
    target.mToorTitleBar = null;
    target.mFollowBtn = null;
    target.mCollectQuestionTxt = null;
    target.mAgreeQuestionTxt = null;
    target.mCommentQuestionTxt = null;

    // Listeners must be cleared while the stored views are still non-null, so each clear comes
    // before its reference is dropped.
    collectQuestionView.setOnClickListener(null);
    collectQuestionView = null;
    agreeQuestionView.setOnClickListener(null);
    agreeQuestionView = null;
    commentQuestionView.setOnClickListener(null);
    commentQuestionView = null;

    // Cleared last, which makes any later unbind hit the guard above.
    this.target = null;
  }
}
