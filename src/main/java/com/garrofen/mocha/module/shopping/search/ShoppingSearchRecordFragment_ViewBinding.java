/*
 * Looks up the recent-words layout and the clear-history view in the fragment's view, and sends
 * clicks on the clear view to the fragment's onClick. unbind nulls the field and removes the
 * listener, and it throws if called a second time.
 */
package com.garrofen.mocha.module.shopping.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.tag.WordsLayout;

public class ShoppingSearchRecordFragment_ViewBinding<T extends ShoppingSearchRecordFragment> implements Unbinder {
  protected T target;

  private View clearRecentView;

  @UiThread
  public ShoppingSearchRecordFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mWordsLayoutRecent = Utils.findRequiredViewAsType(source, R.id.searchrecord_wordslayout_recent, "field 'mWordsLayoutRecent'", WordsLayout.class);
    clearRecentView = Utils.findRequiredView(source, R.id.searchrecord_txt_clearrecent, "method 'onClick'");
    // DebouncingOnClickListener ignores a burst of rapid taps after the first one.
    clearRecentView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWordsLayoutRecent = null;

    // Removing the listener drops the anonymous class's reference to the fragment along with the
    // view.
    clearRecentView.setOnClickListener(null);
    clearRecentView = null;
  }
}
