/*
 * Wires SearchAddProductTagActivity's views and handlers to its layout by id. The constructor
 * assigns six view fields and adds a text watcher to the edit box that calls afterKeyTextChanged
 * after each change. It also sets debounced click listeners on the clear, search, add-tag and back
 * views, keeping each view so unbind can detach it. unbind must run only once: it nulls the
 * fields, removes the watcher and listeners, and clears the target, so a second call throws.
 */
package com.garrofen.mocha.module.postphoto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class SearchAddProductTagActivity_ViewBinding<T extends SearchAddProductTagActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove exactly this watcher from the same view.
   */
  private View edtKeyView;

  private TextWatcher edtKeyViewTextWatcher;

  private View clearView;

  private View searchView;

  private View addTagView;

  private View backView;

  @UiThread
  public SearchAddProductTagActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecyclerViewKey = Utils.findRequiredViewAsType(source, R.id.suggestkey_recycler_key, "field 'mRecyclerViewKey'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search_edt_content, "field 'mEdtKey' and method 'afterKeyTextChanged'");
    target.mEdtKey = Utils.castView(view, R.id.search_edt_content, "field 'mEdtKey'", EditText.class);
    edtKeyView = view;
    // Only afterTextChanged forwards, so the activity sees the final text once per change; the
    // other two callbacks are empty.
    edtKeyViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterKeyTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(edtKeyViewTextWatcher);
    view = Utils.findRequiredView(source, R.id.search_img_clear, "field 'mImgClear' and method 'onClickClearInput'");
    target.mImgClear = Utils.castView(view, R.id.search_img_clear, "field 'mImgClear'", ImageView.class);
    clearView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClearInput(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_img_search, "field 'mImgSearch' and method 'onClickSearch'");
    target.mImgSearch = Utils.castView(view, R.id.search_img_search, "field 'mImgSearch'", ImageView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_tag, "field 'mAddTag' and method 'onClickAddTag'");
    target.mAddTag = Utils.castView(view, R.id.add_tag, "field 'mAddTag'", RelativeLayout.class);
    addTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddTag(p0);
      }
    });
    target.mAddTagText = Utils.findRequiredViewAsType(source, R.id.add_tag_textview, "field 'mAddTagText'", TextView.class);
    // The back view has no field in the activity; it is looked up only to attach onClickBack.
    view = Utils.findRequiredView(source, R.id.search_img_back, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and the views held below were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerViewKey = null;
    target.mEdtKey = null;
    target.mImgClear = null;
    target.mImgSearch = null;
    target.mAddTag = null;
    target.mAddTagText = null;

    ((TextView) edtKeyView).removeTextChangedListener(edtKeyViewTextWatcher);
    edtKeyViewTextWatcher = null;
    edtKeyView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    addTagView.setOnClickListener(null);
    addTagView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
