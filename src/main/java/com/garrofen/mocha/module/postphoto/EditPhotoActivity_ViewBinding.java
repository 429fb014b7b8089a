/*
 * Binds EditPhotoActivity's title bar, image, text field, limit label and two buttons, and routes
 * clicks on the delete and finish buttons to the activity's onClick. The button views are kept in
 * deleteView and finishView so unbind can detach their listeners. unbind nulls every bound field,
 * and calling it twice throws IllegalStateException.
 */
package com.garrofen.mocha.module.postphoto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.TitleBar;

public class EditPhotoActivity_ViewBinding<T extends EditPhotoActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener it set.
   */
  private View deleteView;

  private View finishView;

  @UiThread
  public EditPhotoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.contact_title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mImgPhoto = Utils.findRequiredViewAsType(source, R.id.post_edit_img, "field 'mImgPhoto'", SimpleDraweeView.class);
    target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.post_edit_view, "field 'mEdtContent'", EditText.class);
    target.mTxtLimit = Utils.findRequiredViewAsType(source, R.id.post_edit_hint, "field 'mTxtLimit'", TextView.class);
    // Finding and casting are split so the raw view can also get a listener and be kept; the
    // message names both the field and the method for error reports.
    view = Utils.findRequiredView(source, R.id.post_edit_delete, "field 'mBtnDelete' and method 'onClick'");
    target.mBtnDelete = Utils.castView(view, R.id.post_edit_delete, "field 'mBtnDelete'", TextView.class);
    deleteView = view;
    // DebouncingOnClickListener ignores repeat clicks fired in quick succession, so one burst of
    // taps cannot run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.post_edit_finish, "field 'mBtnFinish' and method 'onClick'");
    target.mBtnFinish = Utils.castView(view, R.id.post_edit_finish, "field 'mBtnFinish'", TextView.class);
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mImgPhoto = null;
    target.mEdtContent = null;
    target.mTxtLimit = null;
    target.mBtnDelete = null;
    target.mBtnFinish = null;

    // Detaching the listeners drops the views' link back to the activity through the anonymous
    // listeners.
    deleteView.setOnClickListener(null);
    deleteView = null;
    finishView.setOnClickListener(null);
    finishView = null;

    this.target = null;
  }
}
