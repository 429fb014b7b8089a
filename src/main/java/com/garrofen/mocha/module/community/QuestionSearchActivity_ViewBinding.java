/*
 * Butter Knife binding for QuestionSearchActivity: the constructor finds the title bar, search
 * field, clear icon and result list in the source view and assigns them to the target's fields. It
 * throws if any of them is missing or of the wrong type. The imported R is the library's, so only
 * the title bar id comes from it, and the other three use the app's fully qualified R. unbind
 * clears all four fields and the target; calling it again throws IllegalStateException.
 */
package com.garrofen.mocha.module.community;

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

public class QuestionSearchActivity_ViewBinding<T extends QuestionSearchActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QuestionSearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mSearchEdt = Utils.findRequiredViewAsType(source, com.garrofen.mocha.R.id.search_edit_text, "field 'mSearchEdt'", EditText.class);
    target.mClearEdt = Utils.findRequiredViewAsType(source, com.garrofen.mocha.R.id.search_clear_edt, "field 'mClearEdt'", ImageView.class);
    target.mSearchRecyclerview = Utils.findRequiredViewAsType(source, com.garrofen.mocha.R.id.search_recycler, "field 'mSearchRecyclerview'", CZRecyclerView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mSearchEdt = null;
    target.mClearEdt = null;
    target.mSearchRecyclerview = null;

    this.target = null;
  }
}
