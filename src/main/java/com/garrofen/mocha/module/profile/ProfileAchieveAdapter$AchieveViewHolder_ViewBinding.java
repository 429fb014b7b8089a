/*
 * Looks up an achievement row's icon and name views by id and stores them in the view holder.
 * unbind nulls both fields and the target, and a second call throws IllegalStateException.
 */
package com.garrofen.mocha.module.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;

public class ProfileAchieveAdapter$AchieveViewHolder_ViewBinding<T extends ProfileAchieveAdapter.AchieveViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ProfileAchieveAdapter$AchieveViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The icon must be a SimpleDraweeView, the view type the adapter hands to the image loader.
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.profile_achieve_img, "field 'mIcon'", SimpleDraweeView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.profile_achieve_name, "field 'mName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIcon = null;
    target.mName = null;

    this.target = null;
  }
}
