/*
 * Binds the question detail screen's title bar and refreshable list by id into the activity's
 * fields, and nulls both fields on unbind.
 */
package com.garrofen.mocha.module.community.newpublish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;

public class QuestionDetailActivity_ViewBinding<T extends QuestionDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QuestionDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Both views are required, so a missing id or a wrong view type fails here with the field
    // named.
    target.mQuestionTitleBar = Utils.findRequiredViewAsType(source, R.id.question_title_bar, "field 'mQuestionTitleBar'", TitleBar.class);
    target.mQuestionRecycler = Utils.findRequiredViewAsType(source, R.id.question_recycler, "field 'mQuestionRecycler'", CZRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mQuestionTitleBar = null;
    target.mQuestionRecycler = null;

    this.target = null;
  }
}
