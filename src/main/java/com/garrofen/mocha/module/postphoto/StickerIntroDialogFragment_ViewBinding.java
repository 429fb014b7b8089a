/*
 * Binds the sticker intro dialog's cover, title and intro views and routes taps on the use button
 * to onClickUse through a debounced listener. unbind clears the three fields, removes the click
 * listener and drops the target; calling it twice throws IllegalStateException.
 */
package com.garrofen.mocha.module.postphoto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;

public class StickerIntroDialogFragment_ViewBinding<T extends StickerIntroDialogFragment> implements Unbinder {
  protected T target;

  private View useView;

  @UiThread
  public StickerIntroDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type.
    target.mImgCover = Utils.findRequiredViewAsType(source, R.id.sticker_intro_img_cover, "field 'mImgCover'", SimpleDraweeView.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.sticker_intro_txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtIntro = Utils.findRequiredViewAsType(source, R.id.sticker_intro_txt_intro, "field 'mTxtIntro'", TextView.class);
    // The use button has no field; its view is kept only so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.sticker_intro_txt_use, "method 'onClickUse'");
    useView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUse(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgCover = null;
    target.mTxtTitle = null;
    target.mTxtIntro = null;

    useView.setOnClickListener(null);
    useView = null;

    this.target = null;
  }
}
