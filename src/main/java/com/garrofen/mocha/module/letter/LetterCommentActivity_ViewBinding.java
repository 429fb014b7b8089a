/*
 * Connects the views of a LetterCommentActivity layout to that activity's fields, and sends clicks
 * on the commit button to onClickCommit. Each lookup uses ButterKnife's required-view helpers,
 * which throw if the id is missing or the view has the wrong type. unbind reverses this: it nulls
 * every field, detaches the button listener and drops the target. Because the target is then null,
 * unbind may run only once, and a second call throws IllegalStateException.
 */
package com.garrofen.mocha.module.letter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.properratingbar.ProperRatingBar;

public class LetterCommentActivity_ViewBinding<T extends LetterCommentActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the commit button so unbind can remove its listener once the target's fields are already
   * cleared.
   */
  private View commitBtn;

  @UiThread
  public LetterCommentActivity_ViewBinding(final T target, View view) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(view, R.id.comment_title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mTitleTxt = Utils.findRequiredViewAsType(view, R.id.comment_txt_title, "field 'mTitleTxt'", TextView.class);
    target.mPicImg = Utils.findRequiredViewAsType(view, R.id.comment_img_pic, "field 'mPicImg'", SimpleDraweeView.class);
    target.mDetailsRecyclerView = Utils.findRequiredViewAsType(view, R.id.comment_recycler_details, "field 'mDetailsRecyclerView'", RecyclerView.class);
    target.mChoiceLayout = Utils.findRequiredViewAsType(view, R.id.comment_layout_choice, "field 'mChoiceLayout'", LinearLayout.class);
    target.mTotalRating = Utils.findRequiredViewAsType(view, R.id.comment_rating_total, "field 'mTotalRating'", ProperRatingBar.class);
    target.mTotalGapEdt = Utils.findRequiredViewAsType(view, R.id.comment_edt_content, "field 'mTotalGapEdt'", EditText.class);
    target.mCommentHint = Utils.findRequiredViewAsType(view, R.id.comment_hint, "field 'mCommentHint'", TextView.class);
    target.mLimitTotalTxt = Utils.findRequiredViewAsType(view, R.id.comment_txt_limit_total, "field 'mLimitTotalTxt'", TextView.class);
    target.mCommentDivider = Utils.findRequiredView(view, R.id.comment_divider, "field 'mCommentDivider'");
    // This line reassigns the parameter, so the root view is gone after it. Every field lookup
    // must therefore come before this line.
    view = Utils.findRequiredView(view, R.id.comment_btn_commit, "method 'onClickCommit'");
    commitBtn = view;
    // The debouncing listener lets a rapid double tap reach onClickCommit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickCommit(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise fail later on the nulled commitBtn.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mTitleTxt = null;
    target.mPicImg = null;
    target.mDetailsRecyclerView = null;
    target.mChoiceLayout = null;
    target.mTotalRating = null;
    target.mTotalGapEdt = null;
    target.mCommentHint = null;
    target.mLimitTotalTxt = null;
    target.mCommentDivider = null;

    // Detaching the listener keeps the button from holding the activity through the anonymous
    // listener after unbind.
    commitBtn.setOnClickListener(null);
    commitBtn = null;

    this.target = null;
  }
}
