/*
 * Wires SearchActivity's views and handlers. It fills five view fields, puts a touch listener on
 * the suggestion list and a text watcher on the edit box, and adds debounced click listeners to
 * the clear, search and back images. Each view that gets a listener is kept in its own field, so
 * unbind can remove exactly those listeners and the watcher. unbind then nulls everything,
 * including the target, so a second unbind throws.
 */
package com.garrofen.mocha.module.find.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * These fields hold the views that have listeners, so unbind can detach them; the back view has
   * no field on the activity.
   */
  private View recyclerKeyView;
  private View editKeyView;
  private TextWatcher keyTextWatcher;
  private View clearView;
  private View searchView;
  private View backView;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mLayoutSuggestKey = Utils.findRequiredViewAsType(source, R.id.suggestkey_layout_suggest_key, "field 'mLayoutSuggestKey'", ViewGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.suggestkey_recycler_key, "field 'mRecyclerViewKey' and method 'onTouchSuggestKeyLayout'");
    target.mRecyclerViewKey = Utils.castView(view, R.id.suggestkey_recycler_key, "field 'mRecyclerViewKey'", RecyclerView.class);
    recyclerKeyView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // The activity's return value is passed through; SearchActivity returns false, so the list
        // still handles the touch.
        return target.onTouchSuggestKeyLayout(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_edt_content, "field 'mEdtKey' and method 'afterKeyTextChanged'");
    target.mEdtKey = Utils.castView(view, R.id.search_edt_content, "field 'mEdtKey'", EditText.class);
    editKeyView = view;
    // Only afterTextChanged forwards to the activity; the other two callbacks are left empty.
    keyTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterKeyTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(keyTextWatcher);
    view = Utils.findRequiredView(source, R.id.search_img_clear, "field 'mImgClear' and method 'onClickClearInput'");
    target.mImgClear = Utils.castView(view, R.id.search_img_clear, "field 'mImgClear'", ImageView.class);
    clearView = view;
    // Butterknife's debouncing listener ignores a click that arrives before it re-enables itself
    // on the main thread, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClearInput(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_img_search, "field 'mImgSearch' and method 'onClickSearch'");
    target.mImgSearch = Utils.castView(view, R.id.search_img_search, "field 'mImgSearch'", ImageView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSearch(v);
      }
    });
    // Only a method is bound for the back image, so the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.search_img_back, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayoutSuggestKey = null;
    target.mRecyclerViewKey = null;
    target.mEdtKey = null;
    target.mImgClear = null;
    target.mImgSearch = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity after unbind.
    recyclerKeyView.setOnTouchListener(null);
    recyclerKeyView = null;
    ((TextView) editKeyView).removeTextChangedListener(keyTextWatcher);
    keyTextWatcher = null;
    editKeyView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    backView.setOnClickListener(null);
    backView = null;

    // Nulling the target marks this binding as cleared, so a second unbind throws.
    this.target = null;
  }
}
