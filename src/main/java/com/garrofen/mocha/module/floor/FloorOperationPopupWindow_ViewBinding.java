/*
 * Looks up every entry and divider view of FloorOperationPopupWindow by id and stores them in the
 * target's fields. Each of the four entries is wired to its onClick* method through a debounced
 * listener. The entry views are also kept here so unbind can detach their listeners. The target
 * reference is cleared last and acts as the bound flag.
 */
package com.garrofen.mocha.module.floor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class FloorOperationPopupWindow_ViewBinding<T extends FloorOperationPopupWindow> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target's fields, so the listeners can still be removed after those fields
   * are nulled.
   */
  private View editView;
  private View deleteView;
  private View manageView;
  private View copyView;

  @UiThread
  public FloorOperationPopupWindow_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing. Its message names both the field and the
    // method that depend on the view.
    view = Utils.findRequiredView(source, R.id.operation_edit, "field 'mEditV' and method 'onClickEdit'");
    target.mEditV = view;
    editView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a double tap calls onClickEdit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEdit(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.operation_delete, "field 'mDeleteV' and method 'onClickDelete'");
    target.mDeleteV = view;
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickDelete(clicked);
      }
    });
    // Dividers get no listener, so only the field is set.
    target.mDeleteDividerV = Utils.findRequiredView(source, R.id.operation_delete_divider, "field 'mDeleteDividerV'");
    view = Utils.findRequiredView(source, R.id.operation_manage, "field 'mManageV' and method 'onClickManage'");
    target.mManageV = view;
    manageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickManage(clicked);
      }
    });
    target.mManageDividerV = Utils.findRequiredView(source, R.id.operation_manage_divider, "field 'mManageDividerV'");
    view = Utils.findRequiredView(source, R.id.operation_copy, "field 'mCopyV' and method 'onClickCopy'");
    target.mCopyV = view;
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickCopy(clicked);
      }
    });
    target.mCopyDividerV = Utils.findRequiredView(source, R.id.operation_copy_divider, "field 'mCopyDividerV'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditV = null;
    target.mDeleteV = null;
    target.mDeleteDividerV = null;
    target.mManageV = null;
    target.mManageDividerV = null;
    target.mCopyV = null;
    target.mCopyDividerV = null;

    // Clearing the listeners drops the references to the target held by the anonymous click
    // handlers.
    editView.setOnClickListener(null);
    editView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    manageView.setOnClickListener(null);
    manageView = null;
    copyView.setOnClickListener(null);
    copyView = null;

    this.target = null;
  }
}
