/*
 * Binds UploadDialogFragment's progress bar, percentage text, re-upload button and title to the
 * layout. It routes re-upload and cancel clicks to the fragment through debounced listeners.
 * unbind clears the fields and listeners and throws if called twice.
 */
package com.garrofen.mocha.module.video.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

/**
 * Generated class from Butter Knife. Do not modify; changes will be overwritten.
 */
public class UploadDialogFragment_ViewBinding<T extends UploadDialogFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the re-upload and cancel listeners.
   */
  private View reUploadView;

  private View cancelView;

  @UiThread
  public UploadDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
    target.mProgressNum = Utils.findRequiredViewAsType(source, R.id.progress_num, "field 'mProgressNum'", TextView.class);
    // reupload is both a field and a click target, so it is found once, cast to Button and given
    // the onClickReUpload listener.
    view = Utils.findRequiredView(source, R.id.reupload, "field 'mReUpload' and method 'onClickReUpload'");
    target.mReUpload = Utils.castView(view, R.id.reupload, "field 'mReUpload'", Button.class);
    reUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickReUpload(v);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // cancel has no field; it only routes clicks to onClickCancel.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClickCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancel(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null after a first unbind, so a repeat call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Once these are null, setProgress and setUploadFailed do nothing.
    target.mProgressBar = null;
    target.mProgressNum = null;
    target.mReUpload = null;
    target.mTitle = null;

    reUploadView.setOnClickListener(null);
    reUploadView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    this.target = null;
  }
}
