/*
 * Connects EditProfileActivity's views to its fields and click handlers. The constructor finds
 * each required view in source and casts it to the field type. For the avatar and address views it
 * installs debounced click listeners that call onClickProfileImg and onClickMyAddress. It keeps
 * those two views so unbind can remove their listeners after clearing the target's fields; unbind
 * then drops the target, and a second call throws.
 */
package com.garrofen.mocha.module.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.TitleBar;

public class EditProfileActivity_ViewBinding<T extends EditProfileActivity> implements Unbinder {
  protected T target;

  private View viewProfileImg;

  private View viewMyAddress;

  @UiThread
  public EditProfileActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout; the text names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.profile_img, "field 'mProfileImage' and method 'onClickProfileImg'");
    target.mProfileImage = Utils.castView(view, R.id.profile_img, "field 'mProfileImage'", SimpleDraweeView.class);
    // Kept separately because unbind nulls the target field before it removes this listener.
    viewProfileImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickProfileImg();
      }
    });
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.profile_edit_title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mUserNameText = Utils.findRequiredViewAsType(source, R.id.user_name_text, "field 'mUserNameText'", TextView.class);
    target.mUserSignature = Utils.findRequiredViewAsType(source, R.id.user_signature_text, "field 'mUserSignature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_address, "field 'mAddress' and method 'onClickMyAddress'");
    target.mAddress = view;
    viewMyAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMyAddress();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProfileImage = null;
    target.mTitleBar = null;
    target.mUserNameText = null;
    target.mUserSignature = null;
    target.mAddress = null;

    viewProfileImg.setOnClickListener(null);
    viewProfileImg = null;
    viewMyAddress.setOnClickListener(null);
    viewMyAddress = null;

    this.target = null;
  }
}
