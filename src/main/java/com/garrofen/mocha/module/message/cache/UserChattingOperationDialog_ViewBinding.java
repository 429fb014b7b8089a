/*
 * Binding class for the operation dialog. It assigns the block TextView and attaches debounced
 * click listeners that call onClickBlock, onCancel and onReport. It also keeps the three clicked
 * views so unbind() can detach those listeners and drop every reference.
 */
package com.garrofen.mocha.module.message.cache;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class UserChattingOperationDialog_ViewBinding<T extends UserChattingOperationDialog> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can remove the listener set on it.
   */
  private View blockView;

  private View cancelView;

  private View reportView;

  @UiThread
  public UserChattingOperationDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id. The same view serves as both the field and the click
    // target.
    view = Utils.findRequiredView(source, R.id.chatting_txt_block, "field 'mUserBlockView' and method 'onClickBlock'");
    target.mUserBlockView = Utils.castView(view, R.id.chatting_txt_block, "field 'mUserBlockView'", TextView.class);
    blockView = view;
    // The debouncing listener ignores further clicks until the main thread has processed the first
    // one, so a double tap does not run two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBlock(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_dialog_other_txt_report, "method 'onReport'");
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReport(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind() twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUserBlockView = null;

    // Clearing listeners drops the anonymous classes' hold on the dialog.
    blockView.setOnClickListener(null);
    blockView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    reportView.setOnClickListener(null);
    reportView = null;

    this.target = null;
  }
}
