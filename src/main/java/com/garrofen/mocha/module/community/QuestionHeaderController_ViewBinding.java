/*
 * Butter Knife binding for QuestionHeaderController: the constructor finds the question layout and
 * the flipper in the source view and stores them in the target's fields, throwing if either is
 * missing or of the wrong type. unbind clears both fields and drops the target, and a second
 * unbind throws IllegalStateException.
 */
package com.garrofen.mocha.module.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.FlipperView;

public class QuestionHeaderController_ViewBinding<T extends QuestionHeaderController> implements Unbinder {
  protected T target;

  @UiThread
  public QuestionHeaderController_ViewBinding(T target, View source) {
    this.target = target;

    target.mQuestionLayout = Utils.findRequiredViewAsType(source, R.id.layout_question, "field 'mQuestionLayout'", ViewGroup.class);
    target.mFlipperView = Utils.findRequiredViewAsType(source, R.id.flipper_view, "field 'mFlipperView'", FlipperView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mQuestionLayout = null;
    target.mFlipperView = null;

    this.target = null;
  }
}
