/*
 * Assigns the five shared rank-row views by id onto a holder and sets them to null on unbind.
 * Subclass bindings extend it and call super for both steps.
 */
package com.garrofen.mocha.module.community.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.UserHeadView;

public class BaseRankAdapter_ViewBinding<T extends BaseRankAdapter> implements Unbinder {
  /**
   * This is protected so subclass bindings can read it in their own unbind before calling
   * super.unbind, which clears it.
   */
  protected T target;

  @UiThread
  public BaseRankAdapter_ViewBinding(T target, View source) {
    this.target = target;

    // These lookups throw if any id is missing or holds another view type, so every layout used
    // with this base must contain all five views.
    target.mRankTxt = Utils.findRequiredViewAsType(source, R.id.watcher_txt_rank, "field 'mRankTxt'", TextView.class);
    target.mRankImg = Utils.findRequiredViewAsType(source, R.id.watcher_img_rank, "field 'mRankImg'", ImageView.class);
    target.mNameTxt = Utils.findRequiredViewAsType(source, R.id.watcher_txt_name, "field 'mNameTxt'", TextView.class);
    target.mIconImg = Utils.findRequiredViewAsType(source, R.id.watcher_img_icon, "field 'mIconImg'", UserHeadView.class);
    target.mFollowTxt = Utils.findRequiredViewAsType(source, R.id.watcher_txt_follow, "field 'mFollowTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind fails at the null check above.
    this.target = null;

    target.mRankTxt = null;
    target.mRankImg = null;
    target.mNameTxt = null;
    target.mIconImg = null;
    target.mFollowTxt = null;
  }
}
