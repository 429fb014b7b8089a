/*
 * Binds the picker's layout to PickPhotoActivity: it looks up the content frame, title and arrow
 * views, assigns them to the activity's fields and attaches click listeners. The title and arrow
 * both call onClickTitle, and the back button calls onClick. unbind undoes all of this and can run
 * only once.
 */
package com.garrofen.mocha.module.postphoto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

// Generated code from Butter Knife. Do not modify!
public class PickPhotoActivity_ViewBinding<T extends PickPhotoActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View viewTxtTitle;

  private View viewImgOpen;

  private View viewImgBack;

  @UiThread
  public PickPhotoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view is of another type; the string
    // names the field in that error.
    target.mFrameContent = Utils.findRequiredViewAsType(source, R.id.pickphoto_frame_content, "field 'mFrameContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.pickphoto_txt_title, "field 'mTxtTitle' and method 'onClickTitle'");
    target.mTxtTitle = Utils.castView(view, R.id.pickphoto_txt_title, "field 'mTxtTitle'", TextView.class);
    viewTxtTitle = view;
    // The debouncing listener drops rapid repeat clicks, so one burst of taps toggles the popup
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTitle();
      }
    });
    view = Utils.findRequiredView(source, R.id.pickphoto_img_open, "field 'mImgOpen' and method 'onClickTitle'");
    target.mImgOpen = Utils.castView(view, R.id.pickphoto_img_open, "field 'mImgOpen'", ImageView.class);
    viewImgOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTitle();
      }
    });
    // The back view gets a listener but no field, since the activity declares no field for it.
    view = Utils.findRequiredView(source, R.id.pickphoto_img_back, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFrameContent = null;
    target.mTxtTitle = null;
    target.mImgOpen = null;

    // Listeners are removed as well as references, so the views no longer call into the activity.
    viewTxtTitle.setOnClickListener(null);
    viewTxtTitle = null;
    viewImgOpen.setOnClickListener(null);
    viewImgOpen = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;

    this.target = null;
  }
}
