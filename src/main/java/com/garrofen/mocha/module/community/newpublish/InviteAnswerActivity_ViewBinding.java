/*
 * Connects InviteAnswerActivity's four view fields to views looked up by ID inside a source view,
 * and clears them again on unbind. The title bar's ID comes from a different R class than the
 * other three. After unbind the binding is spent, and a second call throws.
 */
package com.garrofen.mocha.module.community.newpublish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alibaba.mobileim.R;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;

public class InviteAnswerActivity_ViewBinding<T extends InviteAnswerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InviteAnswerActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup casts the view to the field's type, and the quoted field description goes into
    // the error raised when a required view is missing or of another type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mSearchEdt = Utils.findRequiredViewAsType(source, com.garrofen.mocha.R.id.search_edit_text, "field 'mSearchEdt'", EditText.class);
    target.mClearEdt = Utils.findRequiredViewAsType(source, com.garrofen.mocha.R.id.search_clear_edt, "field 'mClearEdt'", ImageView.class);
    target.mSearchRecyclerview = Utils.findRequiredViewAsType(source, com.garrofen.mocha.R.id.search_recycler, "field 'mSearchRecyclerview'", CZRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    

    target.mTitleBar = null;
    target.mSearchEdt = null;
    target.mClearEdt = null;
    target.mSearchRecyclerview = null;

    // Nulling the target makes a second unbind throw IllegalStateException instead of clearing
    // fields twice.
    this.target = null;
  }
}
