/*
 * Connects PublishFloorActivity to its layout. It finds the title bar, the content editor and the
 * add-picture image by id and stores them in the activity's fields. It also wires the add-picture
 * and add-link views to the activity's click handlers through DebouncingOnClickListener, which
 * ignores repeated clicks that arrive in quick succession. unbind undoes all of this and may run
 * only once.
 */
package com.garrofen.mocha.module.community.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.communityedt.CommunityEditText;

public class PublishFloorActivity_ViewBinding<T extends PublishFloorActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View viewAddPic;

  private View viewAddLink;

  @UiThread
  public PublishFloorActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleBar'", TitleBar.class);
    target.mContentEdt = Utils.findRequiredViewAsType(source, R.id.publish_edt_content, "field 'mContentEdt'", CommunityEditText.class);
    // One lookup serves both the field and the click handler, so the error message names both if
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.publish_img_add_pic, "field 'mAddPicImg' and method 'onClickAddPic'");
    target.mAddPicImg = Utils.castView(view, R.id.publish_img_add_pic, "field 'mAddPicImg'", ImageView.class);
    viewAddPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickAddPic();
      }
    });
    // The link button is only wired to a handler and is not stored in an activity field.
    view = Utils.findRequiredView(source, R.id.publish_img_add_link, "method 'onClickAddLink'");
    viewAddLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickAddLink();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mContentEdt = null;
    target.mAddPicImg = null;

    // Clearing the listeners stops clicks from reaching the activity after unbind, since the
    // wrapped handlers hold the final target reference.
    viewAddPic.setOnClickListener(null);
    viewAddPic = null;
    viewAddLink.setOnClickListener(null);
    viewAddLink = null;

    this.target = null;
  }
}
