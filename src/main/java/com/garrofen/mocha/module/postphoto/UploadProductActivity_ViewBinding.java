/*
 * Binds an UploadProductActivity to its layout. The constructor looks up each view by id in source
 * and casts it into the matching activity field. It also attaches click listeners that call
 * onSelectImage, onConfirm and onCancel. It keeps the three clickable views so unbind can later
 * detach their listeners, and unbind then clears every field it set. Bind once and unbind at most
 * once, because a second unbind throws.
 */
package com.garrofen.mocha.module.postphoto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;

public class UploadProductActivity_ViewBinding<T extends UploadProductActivity> implements Unbinder {
  protected T target;

  /**
   * These views are kept only so unbind can remove the listeners set on them.
   */
  private View viewSelectImage;

  private View viewConfirm;

  private View viewCancel;

  @UiThread
  public UploadProductActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent from source, and
    // castView fails if the view is not of the expected type.
    view = Utils.findRequiredView(source, R.id.upload_product_image, "field 'mSelectImage' and method 'onSelectImage'");
    target.mSelectImage = Utils.castView(view, R.id.upload_product_image, "field 'mSelectImage'", SimpleDraweeView.class);
    viewSelectImage = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding them to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectImage(v);
      }
    });
    target.mUpLoadtext = Utils.findRequiredViewAsType(source, R.id.upload_product_text, "field 'mUpLoadtext'", TextView.class);
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mProductName'", EditText.class);
    target.mEditNickname = Utils.findRequiredViewAsType(source, R.id.edit_nickname, "field 'mEditNickname'", EditText.class);
    target.mEditPrice = Utils.findRequiredViewAsType(source, R.id.edit_price, "field 'mEditPrice'", EditText.class);
    target.mEditStandardMl = Utils.findRequiredViewAsType(source, R.id.edit_standard_ml, "field 'mEditStandardMl'", EditText.class);
    target.mEditStandardG = Utils.findRequiredViewAsType(source, R.id.edit_standard_g, "field 'mEditStandardG'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm_upload_product, "field 'mConfirm' and method 'onConfirm'");
    target.mConfirm = Utils.castView(view, R.id.confirm_upload_product, "field 'mConfirm'", Button.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirm(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_upload_product, "field 'mCancel' and method 'onCancel'");
    target.mCancel = Utils.castView(view, R.id.cancel_upload_product, "field 'mCancel'", Button.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSelectImage = null;
    target.mUpLoadtext = null;
    target.mProductName = null;
    target.mEditNickname = null;
    target.mEditPrice = null;
    target.mEditStandardMl = null;
    target.mEditStandardG = null;
    target.mConfirm = null;
    target.mCancel = null;

    // Removing the listeners drops the views' references to the target that those listeners
    // captured.
    viewSelectImage.setOnClickListener(null);
    viewSelectImage = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;

    this.target = null;
  }
}
