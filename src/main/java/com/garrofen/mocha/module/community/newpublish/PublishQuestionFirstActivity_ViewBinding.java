/*
 * Wires the activity's six view fields to the views found by id in the given root view, and clears
 * them again on unbind.
 */
package com.garrofen.mocha.module.community.newpublish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;

public class PublishQuestionFirstActivity_ViewBinding<T extends PublishQuestionFirstActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PublishQuestionFirstActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws with the field's name if the id is missing or the view has another type,
    // so the layout and the field types must stay in step.
    target.mQuestionTitle = Utils.findRequiredViewAsType(source, R.id.question_title, "field 'mQuestionTitle'", TextView.class);
    target.mHintTitle = Utils.findRequiredViewAsType(source, R.id.hint_title, "field 'mHintTitle'", TextView.class);
    target.mEditTitle = Utils.findRequiredViewAsType(source, R.id.publish_edt_title, "field 'mEditTitle'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.question_recyclerview, "field 'mRecyclerView'", CZRecyclerView.class);
    target.mCancelTxt = Utils.findRequiredViewAsType(source, R.id.cancel_txt, "field 'mCancelTxt'", TextView.class);
    target.mNextTxt = Utils.findRequiredViewAsType(source, R.id.next_txt, "field 'mNextTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mQuestionTitle = null;
    target.mHintTitle = null;
    target.mEditTitle = null;
    target.mRecyclerView = null;
    target.mCancelTxt = null;
    target.mNextTxt = null;

    // Dropping the target releases the activity and marks this binding as used up.
    this.target = null;
  }
}
