/*
 * Binds the five view fields of GroupCategoryAdapter.GroupViewHolder by looking up their ids in
 * the item view, and clears them again on unbind. The constructor fills the fields, and unbind
 * nulls them along with its own target reference, so a second unbind throws IllegalStateException.
 */
package com.garrofen.mocha.module.community.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;

public class GroupCategoryAdapter$GroupViewHolder_ViewBinding<T extends GroupCategoryAdapter.GroupViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GroupCategoryAdapter$GroupViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the view or the view has another
    // type; the quoted text names the field in that error.
    target.mGroupImg = Utils.findRequiredViewAsType(source, R.id.group_img, "field 'mGroupImg'", SimpleDraweeView.class);
    target.mGroupTxtName = Utils.findRequiredViewAsType(source, R.id.group_txt_name, "field 'mGroupTxtName'", TextView.class);
    target.mGroupTxtDesc = Utils.findRequiredViewAsType(source, R.id.group_txt_desc, "field 'mGroupTxtDesc'", TextView.class);
    target.mGroupIcon = Utils.findRequiredViewAsType(source, R.id.group_selected_icon, "field 'mGroupIcon'", ImageView.class);
    target.mGroupDivider = Utils.findRequiredView(source, R.id.group_divider, "field 'mGroupDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGroupImg = null;
    target.mGroupTxtName = null;
    target.mGroupTxtDesc = null;
    target.mGroupIcon = null;
    target.mGroupDivider = null;

    // Clearing the target is what makes a repeated unbind hit the check above.
    this.target = null;
  }
}
