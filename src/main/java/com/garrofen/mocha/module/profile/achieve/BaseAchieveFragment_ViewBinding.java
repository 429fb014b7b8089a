/*
 * Binds BaseAchieveFragment's views in ButterKnife's generated style. The constructor finds five
 * required views and attaches a debounced handler to the close button. unbind nulls them and
 * removes the handler, and a second call throws IllegalStateException.
 */
package com.garrofen.mocha.module.profile.achieve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;

public class BaseAchieveFragment_ViewBinding<T extends BaseAchieveFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the close button's listener.
   */
  private View closeView;

  @UiThread
  public BaseAchieveFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mAchieveLevelImg = Utils.findRequiredViewAsType(source, R.id.achieve_img_level_icon, "field 'mAchieveLevelImg'", SimpleDraweeView.class);
    target.mAchieveIcon = Utils.findRequiredViewAsType(source, R.id.achieve_img_user_head, "field 'mAchieveIcon'", SimpleDraweeView.class);
    target.mAchieveScore = Utils.findRequiredViewAsType(source, R.id.achieve_txt_score, "field 'mAchieveScore'", TextView.class);
    target.mAchieveScoreRank = Utils.findRequiredViewAsType(source, R.id.achieve_txt_score_rank, "field 'mAchieveScoreRank'", TextView.class);
    target.mAchieveName = Utils.findRequiredViewAsType(source, R.id.achieve_txt_name, "field 'mAchieveName'", TextView.class);
    // Only the click method is bound to this view, so no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.achieve_img_close, "method 'onClickClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAchieveLevelImg = null;
    target.mAchieveIcon = null;
    target.mAchieveScore = null;
    target.mAchieveScoreRank = null;
    target.mAchieveName = null;

    // The listener is removed before the reference is dropped, so the button no longer calls into
    // the fragment.
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
